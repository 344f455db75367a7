/*
 * A view holder that wraps an EmptyReceiptBinding and exposes it, with no binding logic of its
 * own.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.EmptyReceiptBinding

class ReceiptItemHolder(val binding: EmptyReceiptBinding) : RecyclerView.ViewHolder(binding.root)
