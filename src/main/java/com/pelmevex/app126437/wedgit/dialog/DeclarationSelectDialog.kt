/*
 * Shows a bottom-sheet fragment with two lists of declaration items and returns the user's choice
 * through a listener. Items are split by their type into a required list and an optional list. In
 * the required list a click replaces the selected mark id; in the optional list a click toggles
 * it. Call updateItems before initData runs, because initData hands the lists to the adapters and
 * sets section visibility only once. On confirm, the chosen required item (when its mark id is
 * REPOST_SOURCE_MARK_ID) needs a non-empty repost-source text read from the required list's views;
 * otherwise the dialog stays open.
 */
package com.pelmevex.app126437.wedgit.dialog

import android.app.Dialog
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.R
import com.qianfanyun.base.entity.AiDeclarationItem
import com.qianfanyun.base.wedgit.dialog.BaseBottomDialogFragment
import extension.onItemClick

class DeclarationSelectDialog : BaseBottomDialogFragment() {

    @JvmField
    var listener: OnDeclarationSelectListener? = null

    /**
     * Both backing lists are filled only by updateItems and are the same list objects given to the
     * adapters in initData.
     */
    private val requiredItems = mutableListOf<AiDeclarationItem>()
    private val optionalItems = mutableListOf<AiDeclarationItem>()
    private val requiredAdapter = DeclarationItemAdapter()
    private val optionalAdapter = DeclarationItemAdapter()
    /**
     * This is assigned in initView and read on confirm to get the repost-source text, so confirm
     * must not run before initView.
     */
    private lateinit var rvRequired: RecyclerView

    override fun getLayoutId(): Int = R.layout.dialog_declaration_select

    override fun initData() {
        requiredAdapter.submitList(requiredItems)
        optionalAdapter.submitList(optionalItems)

        viewRoot?.run {
            // Visibility is computed only from the list contents at this moment; later calls to
            // updateItems do not re-run it.
            findViewById<View>(R.id.ll_required).visibility = if (requiredItems.isNotEmpty()) View.VISIBLE else View.GONE
            // The required title appears only when both sections have items; with required items
            // alone, the section shows without a title.
            findViewById<View>(R.id.ll_required_title).visibility = if (requiredItems.isNotEmpty() && optionalItems.isNotEmpty()) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ll_optional).visibility = if (optionalItems.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        rvRequired = viewRoot.findViewById(R.id.rv_required)
        val rvOptional = viewRoot.findViewById<RecyclerView>(R.id.rv_optional)
        rvRequired.layoutManager = LinearLayoutManager(context)
        rvRequired.adapter = requiredAdapter
        rvOptional.layoutManager = LinearLayoutManager(context)
        rvOptional.adapter = optionalAdapter

        requiredAdapter.onItemClick { item, _, _ ->
            requiredAdapter.setSelectedMarkId(item.mark_id)
        }
        optionalAdapter.onItemClick { item, _, _ ->
            optionalAdapter.toggleMarkId(item.mark_id)
        }

        viewRoot.findViewById<View>(R.id.iv_close).setOnClickListener { onCancelClick(it) }
        viewRoot.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirmClick(it) }
    }

    override fun setDialogWindow(dialog: Dialog?) {
        val window = dialog?.window
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375f, Resources.getSystem().displayMetrics).toInt()
            )
            setGravity(Gravity.BOTTOM)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun updateItems(list: List<AiDeclarationItem>, currentItem: AiDeclarationItem?, repostSource: String = "") {
        requiredAdapter.setRepostSource(repostSource)
        requiredItems.clear()
        optionalItems.clear()
        for (item in list) {
            // Only type 1 counts as required; any other value, including 0, goes to the optional
            // list.
            if (item.type == 1) {
                requiredItems.add(item)
            } else {
                optionalItems.add(item)
            }
        }
        // A null currentItem selects mark id 0. Confirm then finds no required item unless one has
        // mark id 0.
        requiredAdapter.setSelectedMarkId(currentItem?.mark_id ?: 0)
        // This clears any optional selection left from an earlier call.
        optionalAdapter.setSelectedMarkId(0)
    }

    /**
     * Each id is toggled rather than set, so call this after updateItems has reset the optional
     * selection, or an id already selected would flip off.
     */
    fun selectOptionalIds(ids: Set<Int>) {
        ids.forEach { optionalAdapter.toggleMarkId(it) }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // When the check fails, a toast has already been shown and the dialog stays open.
        if (!isRepostSourceValid()) return
        // This is null when the selected mark id matches no required item, for example the 0 set
        // for a null currentItem.
        val selectedRequired = requiredItems.firstOrNull { it.mark_id == requiredAdapter.getSelectedMarkId() }
        val selectedOptionals = optionalAdapter.getSelectedItems(optionalItems)
        val repostSource = requiredAdapter.getRepostSource(rvRequired)
        listener?.onSelected(selectedRequired, selectedOptionals, repostSource)
        dismiss()
    }

    fun isRepostSourceValid(): Boolean {
        // The text is required only when the selected required item is the repost-source one; any
        // other selection passes.
        if (requiredAdapter.getSelectedMarkId() == REPOST_SOURCE_MARK_ID && TextUtils.isEmpty(requiredAdapter.getRepostSource(rvRequired))) {
            Toast.makeText(context, "请输入转载来源的媒体名称", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    interface OnDeclarationSelectListener {
        fun onSelected(requiredItem: AiDeclarationItem?, optionalItems: List<AiDeclarationItem>, repostSource: String)
    }

    companion object {
        /**
         * This is the mark id of the required item that needs a repost-source text.
         */
        const val REPOST_SOURCE_MARK_ID = 5
    }
}
