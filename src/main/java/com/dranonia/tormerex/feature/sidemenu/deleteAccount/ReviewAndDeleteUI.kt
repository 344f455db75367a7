/*
 * Builds the Compose screen that asks the user to confirm deleting their account.
 * DeleteReviewAccountUI supplies the top bar, back navigation and a loading overlay, and hands the
 * scaffold padding to SetScreenContent. SetScreenContent keeps a local switch flag that must be
 * turned on before the delete button is enabled. When hideDetails is false and the inventory has
 * reports or vouchers, USUserContent converts them into TitledDaysItem rows, using days to expiry
 * from Utils.daysUntil. PopulateListUI then draws those rows in a scrollable box of limited
 * height.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.CarCareNetwork.api.receive.AccountInventoryResponse
import com.dranonia.CarCareNetwork.api.receive.ReportVouchersItem
import com.dranonia.CarCareNetwork.api.receive.ReportsItem
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.getInAppDeleteSwitchColors
import com.quamevo.fragments.CarfoxCircularProgress

/**
 * Entry composable for the screen. The opt-in is needed for the Material3 TopAppBar API, and the
 * toolbar's title and back icon are shared lambdas from ReviewAndDeleteSingletons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteReviewAccountUI(
    hideDetails: Boolean,
    state:  State<AccountInventoryResponse>,
    loadingState:  State<Boolean>,
    onBackClick: () -> Unit,
    deleteAccountClick: () -> Unit)
{
    Scaffold(
        topBar = {
            TopAppBar(
                title = ReviewAndDeleteSingletons.reviewTitleLambda,
                navigationIcon = {
                    IconButton(
                        onClick = { onBackClick() },
                        content = ReviewAndDeleteSingletons.backIconLambda
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.toolbar_background),
                    titleContentColor = colorResource(id = R.color.icon_on_fab)
                )
            )
        },
    ) {
        // The scaffold padding is passed down so the list starts below the top bar and is not
        // hidden behind it.
        SetScreenContent(
            it,hideDetails,
            state,
            onBackClick,deleteAccountClick
        )
        // This comes after the screen content in the same slot, so the progress indicator draws on
        // top of it while loadingState.value is true. Because loadingState is read here, the
        // overlay recomposes each time that state changes.
        CarfoxCircularProgress(
            modifier = Modifier,
            isVisible = loadingState.value
        )
    }
}
@Composable
fun SetScreenContent(
    paddingValues: PaddingValues,
    hideDetails: Boolean,
    state:  State<AccountInventoryResponse>,
    onBackClick: () -> Unit,
    deleteAccountClick: () -> Unit
)
{

    // The confirmation switch is held only in this composable. remember keeps it across
    // recompositions, but it starts unchecked each time the screen enters composition, so the user
    // must confirm again every time.
    var isDeleteChecked by remember { mutableStateOf(false) }

    DranoniaTheme {

        // The background is applied before the two paddings, so the colour also fills the scaffold
        // inset and the 20 dp margin. The whole form is a single item, and the list only matters
        // for scrolling long content.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(id = R.color.background_delete_ui))
                .padding(paddingValues)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = stringResource(R.string.are_you_sure_you_want_to_delete_your_dranonia_account),
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 20.sp
                    )
                  // If hideDetails is true, the purchase summary is left out completely, whatever
                  // the inventory holds.
                  if(!hideDetails) {
                      // Purchases are listed only when the account has vouchers or reports
                      if (!state.value.reportVouchers.isNullOrEmpty() ||
                              !state.value.reports.isNullOrEmpty()) {
                          USUserContent(state)
                      }
                  }
                    Text(
                        text = stringResource(R.string.please_confirm),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 16.sp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The handler ignores the value it receives and simply toggles the flag;
                        // for a two-state switch the result is the same. This flag also sets
                        // whether the delete button is enabled and which colours it uses.
                        Switch(
                            checked = isDeleteChecked,
                            onCheckedChange = {
                                isDeleteChecked = !isDeleteChecked
                            },
                            colors = getInAppDeleteSwitchColors()
                            )
                        Text(
                            text = stringResource(id = R.string.text_switch_delete_account),
                            color = colorResource(id = R.color.text_primary),
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .padding(start = 8.dp)
                        )
                    }

                    // The delete action can only run once the switch is on. The border and label
                    // both move from bg_delete_disable to alert, so the button looks disabled
                    // until the user has confirmed.
                    OutlinedButton(
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.transparent),
                            contentColor = colorResource(id = R.color.persian_red),
                            disabledBackgroundColor = colorResource(id = R.color.transparent)
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 50.dp),
                        border = BorderStroke(
                            1.dp,
                            if(isDeleteChecked){
                                colorResource(id = R.color.alert)
                            } else {  colorResource(id = R.color.bg_delete_disable) },
                        ),
                        enabled = isDeleteChecked,
                        onClick = { deleteAccountClick() }) {
                            Text(
                                text = stringResource(R.string.delete_account),
                                color = if(isDeleteChecked){
                                    colorResource(id = R.color.alert)
                                } else {  colorResource(id = R.color.bg_delete_disable) })
                            }

                    // Cancel calls the same onBackClick as the toolbar back icon, so both ways out
                    // behave the same.
                    OutlinedButton(
                        onClick = { onBackClick() },
                        modifier = Modifier
                            .background(Color.White)
                            .defaultMinSize(minHeight = 50.dp)
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = Color.Black
                        ),
                        content = ReviewAndDeleteSingletons.cancelButtonLambda)
                }
            }
        }
    }
}

/**
 * Shows the purchases tied to the account. Each nullable list is read once from state; a null list
 * hides its section, and a null element still becomes a row. The final warning text always appears
 * when this composable runs.
 */
@Composable
fun USUserContent(state: State<AccountInventoryResponse>) {
    val reports: List<ReportsItem?>? = state.value.reports
    val vouchers: List<ReportVouchersItem?>? = state.value.reportVouchers
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ){
        Text(
            text = stringResource(R.string.we_found_purchases_tied_to_your_account),
            fontWeight = FontWeight.Medium,
            color = colorResource(id = R.color.text_primary),
            fontSize = 16.sp,
            modifier = Modifier.padding(top=5.dp)
        )
        // The report header and its list only appear when the list is neither null nor empty. The
        // header count is the full list size, and every entry gets a row, including null ones.
        reports?.let {
            if(it.isNotEmpty()){
                Text(
                    text = stringResource(id = R.string.active_reports, it.size),
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 10.dp)
                )
                var activeReportList = mutableListOf<TitledDaysItem>()
                it.forEach { reports ->
                    val vYear = reports?.vehicleYear
                    val vMake = reports?.make
                    val vModel = reports?.series
                    // If an element or one of its fields is null, Kotlin's string template writes
                    // the literal text null in that place. For example, a null make gives "2018
                    // null Civic".
                    val reportTitle = "$vYear $vMake $vModel"
                    val reportDateString =
                        reports?.reportExpiresOnFormatted ?: ""
                    // When the formatted expiry date is missing, an empty string goes to
                    // Utils.daysUntil. The row shows whatever number that call returns.
                    val reportDays = Utils.daysUntil(reportDateString)
                    activeReportList.add(TitledDaysItem(reportTitle, reportDays))
                }
                PopulateListUI(activeReportList)
            }
        }
        //Report Vouchers
        vouchers?.let {
            // status.equals is the nullable String extension here. It returns false for a null
            // element or a null status, and the match is case-sensitive, so only an exact "UNUSED"
            // counts.
            val unusedList = it.filter { vouchersItem -> vouchersItem?.status.equals("UNUSED") }
            val reportList = mutableListOf<TitledDaysItem>()
            // Voucher numbers come from positions in the filtered list, so they have no gaps. For
            // statuses [UNUSED, USED, UNUSED], the rows are "Voucher 1" and "Voucher 2".
            unusedList.forEachIndexed { index, voucher ->
                val voucherName = "Voucher ${index + 1}"
                val expiryDays = Utils.daysUntil(voucher?.expireDateFormatted ?: "")
                reportList.add(TitledDaysItem(voucherName, expiryDays))
            }
            // Unlike the reports section, this header appears whenever the voucher list is not
            // null. It shows a count of 0 when every voucher has been used, and then the list box
            // below it is empty.
            Text(
                text = stringResource(id = R.string.unused_vouchers, reportList.size),
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.text_primary),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 8.dp, top = 10.dp)
            )
            // The box keeps its 50 dp minimum height even when it has no rows, because
            // PopulateListUI sets that bound.
            PopulateListUI(reportList)
        }
        Text(
            text = stringResource(R.string.text_once_delete),
            fontWeight = FontWeight.Normal,
            color = colorResource(id = R.color.text_primary),
            fontSize = 20.sp,
            modifier = Modifier
                .padding(top = 5.dp)
        )
    }
}

/**
 * Draws one group of title and days rows on a coloured surface. The rows come from USUserContent,
 * and the list is shown in the order given.
 */
@Composable
fun PopulateListUI(
    list: List<TitledDaysItem>
)
{
    Surface(
        color = colorResource(id = R.color.background_report_vouchers)){
        // This LazyColumn sits inside an item of the outer LazyColumn. The 200 dp maximum from
        // heightIn gives it a finite height so it can scroll by itself; without that limit,
        // Compose rejects a lazy list nested in the same scroll direction. The 50 dp minimum keeps
        // short lists visible.
        LazyColumn(
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp, bottom = 12.dp)
                .heightIn(50.dp, 200.dp)
        ) {
            itemsIndexed(list) { index, item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 0.dp)
                ) {
                        Text(
                        text = item.title,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(top = 5.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.expires_in_x_days, item.days),
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.text_color_expire),
                        modifier = Modifier
                            .padding(top = 5.dp)
                    )
                    // Dividers go only between rows. For three items lastIndex is 2, so dividers
                    // appear after rows 0 and 1 and none after the last row.
                    if(index < list.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .padding(top = 5.dp),
                            color = colorResource(id = R.color.divider),
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
}
