/*
 * Shows a legal and privacy screen built from OneTrust data held in settings, with a switch that
 * writes a consent choice to the account store. onCreate inflates a view-binding layout and makes
 * its toolbar the action bar. It then parses the privacy data and hands a Compose tree to the
 * legal view only when that data is non-null; otherwise the activity closes at once.
 * LegalComposable lays out a logo, headings and HTML blocks in one scrolling column, built from
 * HeaderRow, HeaderText and SetHtmlTextFromOneTrust. The switch state is created in onCreate and
 * passed down, so the composable both reads and writes it.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.dranonia.tormerex.account.OneTrustCategoryData
import com.dranonia.tormerex.account.OneTrustPrivacyData
import com.dranonia.tormerex.databinding.ActivityLegalBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.Dimens
import com.dranonia.util.theme.getDranoniaSwitchColors
import com.dranonia.util.theme.getGood
import com.dranonia.tormerex.R

class LegalActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras; the caller starts it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LegalActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate; onCreateOptionsMenu and the Compose setup read it, so they depend on
     * onCreate having run first.
     */
    lateinit var binding: ActivityLegalBinding

    @Composable
    fun LegalComposable(
        privacyData: OneTrustPrivacyData?,
        switchState: MutableState<Boolean>
    ) {
        DranoniaTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                // Keeps the last item clear of the navigation bar.
                val navigationBarHeight = with(LocalDensity.current) {
                    // The bottom inset comes in pixels and is turned into dp with the current
                    // density, e.g. 63 px at density 2.625 gives 24 dp.
                    WindowInsets.navigationBars.getBottom(this).toDp()
                }
                // Scroll is applied before the padding, so the padding scrolls with the content,
                // and the bottom padding is the default padding plus the navigation bar height.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.defaultPadding)
                        .padding(top = Dimens.defaultPadding)
                        .padding(bottom = Dimens.defaultPadding + navigationBarHeight)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo_dranonia),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Dimens.tightPadding),
                    )
                    Text(
                        text = privacyData?.getMainText() ?: "",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6,
                    )
                    SetHtmlTextFromOneTrust(
                        modifier = Modifier.padding(top = Dimens.tightPadding),
                        sourceText = privacyData?.getMainInfoText(),
                    )

                    // first with a predicate throws if no category has this id; the result is null
                    // only when privacyData or its category list is null.
                    val consentCategory =
                        privacyData?.getCategories()?.first { it.groupId == "C0009" }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Dimens.tightPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The group name takes 80% of the row width, and the switch column fills
                        // what is left, aligning the switch to its end.
                        HeaderText(
                            text = consentCategory?.groupName ?: "",
                            modifier = Modifier.fillMaxWidth(0.8f)
                        )
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The handler ignores the value the Switch passes in and flips the
                            // state itself, then stores 1 when the switch ends up off and 0 when
                            // it ends up on; turning it on, for example, goes from false to true
                            // and saves 0.
                            Switch(
                                checked = switchState.value,
                                onCheckedChange = {
                                    switchState.value = !switchState.value
                                    accountStore.saveConsent(if (!switchState.value) 1 else 0)
                                },
                                modifier = Modifier.align(Alignment.End),
                                colors = getDranoniaSwitchColors()
                            )
                        }
                    }
                    Divider()
                    SetHtmlTextFromOneTrust(
                        modifier = Modifier.padding(vertical = Dimens.tightPadding),
                        sourceText = consentCategory?.groupDescription
                    )
                    HeaderText(
                        text = getString(R.string.ot_other_unique_identifiers),
                        modifier = Modifier.padding(vertical = Dimens.tightPadding)
                    )
                    Divider()
                    // The !! makes this line fail at once when privacyData or the matching
                    // category is missing, and the following lines can call privacyData directly
                    // because of it. Each category is found again by a fresh linear search.
                    HeaderRow(privacyData?.getCategories()?.first { it.groupId == "C0001" }!!)
                    SetHtmlTextFromOneTrust(sourceText = privacyData.getCategories().first { it.groupId == "C0001" }.groupDescription)
                    HeaderRow(privacyData.getCategories().first { it.groupId == "C0002" })
                    SetHtmlTextFromOneTrust(sourceText = privacyData.getCategories().first { it.groupId == "C0002" }.groupDescription)
                }
            }
        }
    }

    @Composable
    fun HeaderRow(oneTrustCategoryData: OneTrustCategoryData) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.tightPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name takes half the row width; the upper-cased status fills the rest, aligned to
            // the end and drawn in the theme's good colour.
            HeaderText(
                text = oneTrustCategoryData.groupName,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
            HeaderText(
                text = oneTrustCategoryData.status.uppercase(),
                modifier = Modifier.fillMaxWidth(),
                color = getGood(MaterialTheme.colors),
                textAlign = TextAlign.End
            )
        }
    }

    /**
     * Bold subtitle1 text whose colour defaults to onSurface and whose alignment defaults to
     * start; callers override both for status labels.
     */
    @Composable
    fun HeaderText(
        text: String,
        modifier: Modifier,
        color: Color = MaterialTheme.colors.onSurface,
        textAlign: TextAlign = TextAlign.Start
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
            style = MaterialTheme.typography.subtitle1
        )
    }

    @Composable
    fun SetHtmlTextFromOneTrust(
        modifier: Modifier = Modifier,
        sourceText: String?,
    ) {
        // Parsed on every recomposition of this composable; a null source becomes an empty string,
        // so the view shows no text. The factory creates the TextView once, and the update block
        // sets the spans, style and link handling after creation and again when spannedText
        // changes.
        val spannedText = HtmlCompat.fromHtml(
            sourceText ?: "",
            HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
        )
        // A plain TextView is used so that links in the HTML stay clickable.
        AndroidView(
            factory = { TextView(this@LegalActivity) },
            modifier = modifier,
            update = { textView ->
                textView.text = spannedText
                TextViewCompat.setTextAppearance(textView, R.style.LegalViewTextStyle)
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated and set before the toolbar and the Compose host inside it
        // are used.
        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Making the included toolbar the action bar lets the title set below and the home item
        // handled in onOptionsItemSelected apply to it.
        setSupportActionBar(binding.toolbar.toolbar)
        this@LegalActivity.title = getString(R.string.ot_legal)
        // Null either when no OneTrust data is stored or when parsing returns null.
        val privacyData: OneTrustPrivacyData? =
            settings.get().oneTrustData?.parsePrivacyData()

        if (privacyData != null) {
            binding.legalView.setContent {
                // remember keeps the same state across recompositions, so isConsentEnabled is read
                // only when this content first composes.
                val switchState = remember { mutableStateOf(accountStore.isConsentEnabled()) }
                LegalComposable(
                    privacyData = remember { mutableStateOf(privacyData) }.value,
                    switchState = switchState
                )
            }
        } else {
            // With no privacy data the screen closes without showing any content.
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The back arrow is set here, after onCreate has made this toolbar the action bar.
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_24dp)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the toolbar's navigation button; it closes the screen and consumes
            // the event, while other items go to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
