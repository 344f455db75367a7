package com.quamevo.fragments

import androidx.fragment.app.Fragment
import com.dranonia.util.resources.StringsProvider

/**
 * Reading stringsProvider before the fragment is attached makes requireActivity throw.
 */
open class BaseFragment : Fragment() {

  // Created on first use, since the fragment must be attached to an activity by then
  val stringsProvider: StringsProvider by lazy { StringsProvider(requireActivity()) }
}
