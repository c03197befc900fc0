/*
 * Shows the user's collection folders in a pull-to-refresh list backed by
 * MyCollectFolderViewModel. initView connects the view model's load state to the loading view and
 * builds the adapter. It then observes the folder list, which replaces the adapter data and stops
 * the refresh spinner, and finally starts the first load. Tapping a row opens
 * CollectFolderItemsActivity for that folder, and tapping a menu opens a CollectFolderMenuDialog.
 * Edit, remove and move events from DefaultBus each reload the list, for as long as the fragment
 * is registered between initView and onDestroy.
 */
package com.pelmevex.app126437.activity.My.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.My.CollectFolderItemsActivity
import com.pelmevex.app126437.activity.My.adapter.MyCollectFolderAdapter
import com.pelmevex.app126437.activity.My.viewmodel.MyCollectFolderViewModel
import com.pelmevex.app126437.databinding.FragmentCollectFolderBinding
import com.qianfanyun.base.base.BaseBindingFragment
import com.qianfanyun.base.base.kt.LoadState
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent
import com.qianfanyun.base.entity.event.my.RemoveCollectEvent
import com.qianfanyun.base.util.DefaultBus
import com.qianfanyun.base.wedgit.dialog.collect.CollectFolderMenuDialog

class CollectFolderFragment :
    BaseBindingFragment<FragmentCollectFolderBinding, MyCollectFolderViewModel>() {

    var adapter: MyCollectFolderAdapter? = null

    override fun initView() {
        // This registration pairs with the unregister call in onDestroy; the onEvent methods below
        // only receive events between the two.
        DefaultBus.register(this)

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light,
            R.color.holo_red_light
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }

        // Maps each load state to the matching loading-view display; any other state is ignored.
        mViewModel.getLoadState().observe(this) {
            when (it) {
                is LoadState.Success -> mLoadingView.dismissLoadingView()
                is LoadState.Loading -> mLoadingView.showLoading(false)
                is LoadState.Failed -> mLoadingView.showFailed(false, it.code)
                is LoadState.Empty -> mLoadingView.showEmpty(false)
                else -> {}
            }
        }

        adapter = MyCollectFolderAdapter()
        adapter!!.setOnRecyclerViewItemClickListener { view, i -> onItemClick(view, i) }
        // The dialog keeps the position captured when the menu was tapped. A delete removes only
        // that row from the adapter and does not reload from the view model.
        adapter?.menuClickListener = { entity, position ->
            val dialog = CollectFolderMenuDialog(entity)
            dialog.setOnDeleteListener {
                adapter?.remove(position)
            }
            dialog.show(childFragmentManager, "")
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

        // Every new list replaces the adapter data entirely and ends any refresh spinner, whether
        // the load came from a pull, a bus event or initView.
        mViewModel.getCollectFolderList().observe(this) {
            adapter?.setNewData(it)
            binding.swipeRefreshLayout.setRefreshing(false)
        }

        // Runs after both observers are attached, so this first load drives both the loading view
        // and the list.
        refreshList()
    }

    private fun onItemClick(view: View, i: Int) {
        // i comes straight from the adapter's click listener and indexes its current data list.
        val entity = adapter!!.data[i]
        val intent = Intent(mContext, CollectFolderItemsActivity::class.java)
        intent.putExtra("favorite_id", entity.id)
        intent.putExtra("favorite_name", entity.name)
        startActivity(intent)
    }

    private fun refreshList() {
        mViewModel.loadCollectFolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultBus.unregister(this)
    }

    fun onEvent(event: EditCollectFolderEvent) {
        // Only edits show the spinner first; the list observer above turns it off when the reload
        // arrives. Remove and move events reload without showing it.
        binding.swipeRefreshLayout.setRefreshing(true)
        mViewModel.loadCollectFolders()
    }

    fun onEvent(event: RemoveCollectEvent) {
        mViewModel.loadCollectFolders()
    }

    fun onEvent(event: MoveCollectFolderEvent) {
        mViewModel.loadCollectFolders()
    }
}
