package com.quamevo.fragments

import androidx.fragment.app.Fragment
import com.dranonia.util.resources.CanadianResources

/**
 * Reading stringsProvider before the fragment is attached makes requireActivity throw.
 */
open class BaseFragment : Fragment() {

  // Created on first use, since the fragment must be attached to an activity by then
  val stringsProvider: CanadianResources by lazy { CanadianResources(requireActivity()) }
}
