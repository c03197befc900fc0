package extension

import android.view.View
import com.pelmevex.app126437.wedgit.dialog.DeclarationItemAdapter
import com.qianfanyun.base.entity.AiDeclarationItem

/**
 * Calls block with the tapped item, its row view and its position when a row of the adapter is
 * tapped.
 */
fun DeclarationItemAdapter.onItemClick(block: (item: AiDeclarationItem, view: View, position: Int) -> Unit) {
    setOnItemClickListener(object : DeclarationItemAdapter.OnItemClickListener {
        override fun onItemClick(item: AiDeclarationItem, view: View, position: Int) {
            block(item, view, position)
        }
    })
}
