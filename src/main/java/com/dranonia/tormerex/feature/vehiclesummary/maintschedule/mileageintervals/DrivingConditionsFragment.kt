/*
 * Renders a fixed driving-conditions screen in Compose inside a view-based fragment, ending in a
 * banner that opens a web page and records an analytics event. onCreateView inflates the binding
 * and sets Compose content on its composeView. DisplayDrivingConditions then draws a bold title,
 * one check-marked row per string from a resource array through TextLabelUI, and the banner from
 * ShowLearnMaintenanceBanner. No view state or data source is read, so the screen changes only
 * with resources. A banner tap runs the browser call first and trackBlogClick second.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.DrivingConditionsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.theme.DranoniaTheme

class DrivingConditionsFragment : BaseFragment() {

    /**
     * Set only in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: DrivingConditionsBinding

    @Composable
    fun DisplayDrivingConditions() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(id = R.string.title_driving_condition_defined),
                Modifier.padding(20.dp),
                colorResource(id = R.color.text_primary),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // Rows follow the array's order, and an empty array leaves only the title and the
            // banner.
            val conditions = stringArrayResource(id = R.array.array_driving_condition)
            conditions.forEach {
                TextLabelUI(it)
            }
            // Called inside the same Column, so the banner's dividers and row stack below the last
            // condition.
            ShowLearnMaintenanceBanner()
        }
    }

    @Composable
    fun ShowLearnMaintenanceBanner() {
        Divider(
            Modifier.padding(top = 33.dp),
            color = colorResource(id = R.color.primary)
        )
        // Bottom alignment lines up the text row's lower padding with the image's bottom edge.
        Row(
            Modifier
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives this row all the width left after the fixed 70dp image, so only the
            // text area is tappable, not the image.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 20.dp)
                    .clickable {
                        // The cast requires the host activity to be a BaseActivity and throws if
                        // it is null or another type, and tracking then does not run.
                        Utils.openBrowser(activity as BaseActivity, getString(R.string.why_maintenance_url), true)
                        trackBlogClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.learn_why_maintenance_crucial),
                    color = colorResource(id = R.color.primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // The null content description keeps this decorative image out of accessibility
            // announcements.
            Image(
                painterResource(id = R.drawable.ic_carfox_half),
                null,
                Modifier
                    .width(70.dp)
                    .height(65.dp)
            )
        }
        Divider(
            color = colorResource(id = R.color.primary)
        )
    }

    @Composable
    fun TextLabelUI(title: String) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null description, because the check icon is decoration and the row's text carries
            // the meaning.
            Icon(
                Icons.Filled.Check, null,
                tint = colorResource(id = R.color.primary)
            )
            Text(
                text = title,
                Modifier.padding(start = 11.dp),
                color = colorResource(id = R.color.text_primary),
                fontSize = 16.sp,
            )
        }
    }

    fun trackBlogClick() {
        // Sends three fixed strings to the fragment's carCareTrackingHelper, so every banner tap
        // logs the same event.
        carCareTrackingHelper.trackEvent(
            "Blog Click",
            "Maintenance Schedule Main",
            "Maintenance Schedule"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrivingConditionsBinding.inflate(layoutInflater)
        // DranoniaTheme wraps the tree so the colors and typography below follow the app theme.
        binding.composeView.setContent {
            DranoniaTheme {
                Surface {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        DisplayDrivingConditions()
                    }
                }
            }
        }
        // The root contains the composeView whose content was just set.
        return binding.root
    }

}
