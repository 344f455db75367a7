/*
 * Relays side-menu selections to the host activity and manages the drawer's open and close state
 * and its toolbar toggle. The host must implement NavigationDrawerCallbacks, which is checked on
 * attach. It must also call setUp with the drawer container id and DrawerLayout before
 * isDrawerOpen, toggleDrawer or a configuration change, because those force-unwrap the fields
 * setUp fills. Selection events arrive through EventEmitter, are forwarded to the callbacks, and
 * then close the drawer, while the toggle hides options menu group 0 as long as the drawer is
 * open.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.NavigationDrawerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.sidemenu.DrawerItemCustomView.DrawerItemType
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.isGooglePlayServicesAvailable
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.region.Region
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class NavigationDrawerFragment : BaseFragment() {

    private var callbacks: NavigationDrawerCallbacks? = null

    private lateinit var binding: NavigationDrawerBinding
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var drawerLayout: DrawerLayout? = null
    private var fragmentContainerView: View? = null
    private var menu: Menu? = null

    /**
     * Throws if setUp has not run, since both drawerLayout and fragmentContainerView are
     * force-unwrapped.
     */
    val isDrawerOpen: Boolean
        get() = drawerLayout!!.isDrawerOpen(fragmentContainerView!!)



    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host without the interface fails here with a readable message instead of at a
            // later call.
            callbacks = activity as NavigationDrawerCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement NavigationDrawerCallbacks.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation selects GARAGE as the starting item; recreation with saved state
        // sends no initial selection, and callbacks is already set because onAttach runs first.
        if (savedInstanceState == null) {
            Timber.d("onCreate: NavigationDrawerFragment")
            callbacks?.onNavigationDrawerItemSelected(DrawerItemType.GARAGE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinctUntilChanged drops repeated emissions with the same region, so the logo is
        // redrawn only when the region changes; collection is tied to the view lifecycle scope and
        // ends when the view is destroyed.
        dranoniaAccountManagerLazy.get().accountObservable.asFlow()
            .map { it.region }
            .distinctUntilChanged()
            .onEach { region ->
                val drawableResId =  if (region == Region.CA) {
                    R.drawable.ic_logo_dranonia_canada
                } else {
                    R.drawable.ic_logo_dranonia
                }
                binding.profileCoverImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), drawableResId)
                )

                // Every account emission keeps the consumer entry in line with the Play Services
                // check.
                binding.consumerView.visibility =
                    if (requireContext().isGooglePlayServicesAvailable) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Collects for the view's lifetime; any event type other than DrawerItemSelectedEvent is
        // ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events.collect {
                when (it) {
                    is DrawerItemSelectedEvent -> onDrawerItemClicked(it)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NavigationDrawerBinding.inflate(inflater, container, false)
        // Without Play Services the divider and consumer entry are hidden from the start, before
        // the account flow emits.
        if (!requireContext().isGooglePlayServicesAvailable) {
            binding.consumerDivider.root.visibility = View.GONE
            binding.consumerView.visibility = View.GONE
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so the icon switches between launch and download if that package
        // was installed or removed while the fragment was stopped.
        val showConsumer = Utils.isPackageInstalled(requireActivity(),"com.dranonia.consumer")
        binding.consumerView.setItemIcon(if (showConsumer) R.drawable.ic_launch_gray_24dp else R.drawable.ic_file_download_gray_24dp)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Depends on setUp having created drawerToggle.
        drawerToggle!!.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so setMenuVisible can reach the menu later.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onDrawerItemClicked(event: DrawerItemSelectedEvent) {
        val current = event.itemType

        Timber.d("onDrawerItemClicked=$current")
        val callbacksNonNull = callbacks
        // Events arriving while detached, or with no item type, are dropped without closing the
        // drawer.
        if (callbacksNonNull != null && current != null) {
            val isSuccess = callbacksNonNull.onNavigationDrawerItemSelected(current)
            if (drawerLayout != null) {
                // A successful selection closes the drawer after 100 ms; a rejected one closes it
                // at once. Nothing closes if setUp was never called.
                if (isSuccess) {
                    drawerLayout!!.postDelayed({
                        drawerLayout!!.closeDrawer(
                            fragmentContainerView!!
                        )
                    }, 100)
                } else {
                    drawerLayout!!.closeDrawer(fragmentContainerView!!)
                }
            }
        }
    }


    /**
     * Shows or hides the options menu group; waits for the menu if it is not created yet.
     */
    fun setMenuVisible(visible: Boolean) {
        if (menu != null) {
            menu!!.setGroupVisible(0, visible)
        } else {
            // If the options menu does not exist yet, one retry is queued on the calling thread's
            // looper; if the menu is still null then, the call has no effect.
            Handler().post { menu?.setGroupVisible(0, visible) }
        }
    }

    /**
     * fragmentId must name the view that holds this fragment in the activity; open, close and
     * isDrawerOpen act on that view. A null drawerLayout fails on the next line.
     */
    fun setUp(fragmentId: Int, drawerLayout: DrawerLayout?) {
        fragmentContainerView = requireActivity().findViewById(fragmentId)
        this.drawerLayout = drawerLayout
        this.drawerLayout!!.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START)
        drawerToggle =
        object : ActionBarDrawerToggle(getActivity(), this@NavigationDrawerFragment.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Ignores drawer callbacks that arrive after the fragment has been removed.
                if (!isAdded) return
                setMenuVisible(false)
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (!isAdded) return
                setMenuVisible(true)
            }
        }

        // Posting syncState lets the indicator match the drawer state once the layout has run.
        this.drawerLayout!!.post { (drawerToggle as ActionBarDrawerToggle).syncState() }
        this.drawerLayout!!.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
    }

    fun toggleDrawer() {
        if (isDrawerOpen) {
            drawerLayout!!.closeDrawer(fragmentContainerView!!)
        } else {
            drawerLayout!!.openDrawer(fragmentContainerView!!)
        }
    }

    interface NavigationDrawerCallbacks {
        /**
         * The returned value decides whether the drawer closes after a delay (true) or immediately
         * (false).
         */
        fun onNavigationDrawerItemSelected(navigationDrawerItem: DrawerItemType): Boolean
    }
}
