/*
 * Hosts Compose content inside a classic Android view and shows either a centred circular progress
 * indicator or a centred error message. Callers switch between them by writing errorState. Because
 * it is Compose state, Content recomposes on its own after each write, and no further call is
 * needed.
 */
package com.dranonia.tormerex.feature.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.Dimens
import com.quamevo.fragments.CarfoxCircularProgress

/**
 * Shows a progress indicator, or the error message held in [errorState] when it is not empty.
 */
class DranoniaProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Null or empty text shows the progress indicator; any non-empty message replaces it, and
     * setting null again brings the indicator back.
     */
    val errorState: MutableState<String?> = mutableStateOf(null)

    @Composable
    override fun Content() {
        DranoniaTheme {
            Box(Modifier.fillMaxSize()) {
                // isNullOrEmpty has already ruled out null here, which is what the non-null
                // assertion on the text below depends on.
                if (!errorState.value.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = Dimens.defaultPadding),
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colors.onSurface,
                            text = errorState.value!!,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    // Always visible, because this branch runs only when there is no message to
                    // show.
                    CarfoxCircularProgress(
                        modifier = Modifier.align(Alignment.Center),
                        isVisible = true,
                    )
                }
            }
        }
    }
}
