/*
 * Shows a paged list of visit records in a RecyclerView, with one footer row after the records
 * that shows the loading state. setData replaces the list and addData appends a page. getItemCount
 * and getItemViewType add the footer as the last position only when there is at least one record,
 * and onCreateViewHolder and onBindViewHolder turn each position into a user row or that footer.
 * The footer's "load more" and "retry" clicks send messages 1104 and 1106 to the handler passed
 * in. The owner of that handler answers through setFooterState, which redraws the footer. A row's
 * "say hi" button checks login, fetches greetings and opens a dialog, and tapping the row opens
 * that user's home page.
 */
package com.pelmevex.app126437.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.DatingHomeActivity
import com.pelmevex.app126437.entity.MeetRecordListEntity
import com.pelmevex.app126437.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app126437.entity.pai.PaiHiEntity
import com.pelmevex.app126437.util.AgreementUtils
import com.pelmevex.app126437.util.DatingHiUtil
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog
import com.wangjing.utilslibrary.ShapeUtils as BackgroundUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.FastClickUtils

import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil
import account.UserManager

import java.util.regex.Pattern

/**
 * footprintType decides whether each row shows its visit-count line, which is shown only when the
 * value is 1. The handler receives the footer's click codes.
 */
class DatingFootprintAdapter(context: Context, private var footprintType: Int, private val handler: Handler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mContext: Context = context
    private val itemViewType = 0
    private val footerViewType = 1
    /**
     * Footer state codes are 1103 to 1106, and the adapter starts at 1104, which shows the "load
     * more" text.
     */
    private var footerState = 1104
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * A 15dp value in pixels, used as the corner radius for every rounded background in the rows.
     */
    private val spacingPx = DensityUtils.dp2px(mContext, 15f)
    /**
     * This stays null until setData or addData runs. A null or empty list gives zero items, with
     * no footer.
     */
    private var entities: MutableList<MeetRecordListEntity>? = null


    /**
     * Declared inner so it can read spacingPx. Height and education get fixed colours once, when
     * the holder is created, while the age background depends on gender and is set on each bind.
     */
    inner class ItemHolder : RecyclerView.ViewHolder {
        var closeIcon: ImageView
        var optionText: TextView
        var avatarView: ImageView
        var nameText: TextView
        var vipIcon: ImageView
        var ageLayout: LinearLayout
        var genderIcon: ImageView
        var ageText: TextView
        var heightText: TextView
        var educationText: TextView
        var timesText: TextView

        constructor(itemView: View) : super(itemView) {
            closeIcon = itemView.findViewById(R.id.iv_close_dating_footprint)
            optionText = itemView.findViewById(R.id.tv_option_dating_footprint)
            avatarView = itemView.findViewById(R.id.avatar_item_dating_footprint)
            nameText = itemView.findViewById(R.id.name_item_dating_footprint)
            vipIcon = itemView.findViewById(R.id.vip_item_dating_footprint)
            ageLayout = itemView.findViewById(R.id.ll_age_dating_footprint)
            genderIcon = itemView.findViewById(R.id.iv_sex_dating_footprint)
            ageText = itemView.findViewById(R.id.age_item_dating_footprint)
            heightText = itemView.findViewById(R.id.height_item_dating_footprint)
            educationText = itemView.findViewById(R.id.education_item_dating_footprint)
            timesText = itemView.findViewById(R.id.num_item_dating_footprint)

            BackgroundUtils.setRoundBackground(heightText, Color.parseColor("#7C92FC"), spacingPx)
            BackgroundUtils.setRoundBackground(educationText, Color.parseColor("#469BFC"), spacingPx)
        }
    }

    /**
     * The footer's child views are looked up once, and bindFooter switches which one is visible.
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar
        var noMoreText: TextView
        var retryText: TextView
        var loadMoreText: TextView
        var footerLayout: LinearLayout

        init {
            progressBar = itemView.findViewById(R.id.pro_footer)
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore)
            retryText = itemView.findViewById(R.id.tv_footer_again)
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore)
            footerLayout = itemView.findViewById(R.id.ll_footer)
        }
    }

    fun addData(data: MutableList<MeetRecordListEntity>) {
        // New rows go in at the old size. That is where the footer was, so the footer moves down
        // past them. With no rows before there was no footer either, so the whole list is redrawn.
        val lastPosition = if (entities == null) 0 else entities!!.size
        if (entities != null) {
            entities!!.addAll(data)
        } else {
            // Stores the caller's list object itself, so later addData calls append into that same
            // list.
            entities = data
        }
        if (lastPosition == 0) notifyDataSetChanged() else notifyItemRangeInserted(lastPosition, data.size)
    }

    override fun getItemCount(): Int {
        // Adds one footer row only when there are records: 5 records give 6 items, at positions 0
        // to 4 for rows and 5 for the footer, while 0 records give 0 items.
        var itemCount: Int = entities?.size ?: 0
        if (itemCount != 0) {
            itemCount += 1
        } else {
            itemCount = 0
        }

        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, so with 6 items position 5 returns
        // footerViewType.
        if (position + 1 == itemCount) {
            return footerViewType
        }
        return itemViewType
    }

    //1103 加载中, 1104 加载更多, 1105 没有更多, 1106 重试
    fun bindFooter(viewHolder: FooterHolder) {
        // Each known state shows exactly one of the four footer views. Any other value changes
        // nothing, so the holder keeps what it showed before.
        when (footerState) {
            1103 -> {
                viewHolder.progressBar!!.visibility = View.VISIBLE
                viewHolder.loadMoreText!!.visibility = View.GONE
                viewHolder.noMoreText!!.visibility = View.GONE
                viewHolder.retryText!!.visibility = View.GONE
            }
            1104 -> {
                viewHolder.progressBar!!.visibility = View.GONE
                viewHolder.loadMoreText!!.visibility = View.VISIBLE
                viewHolder.noMoreText!!.visibility = View.GONE
                viewHolder.retryText!!.visibility = View.GONE
                // The click sends the same code as the state, so the handler can tell a "load
                // more" request from a retry.
                viewHolder.loadMoreText!!.setOnClickListener {
                    handler.sendEmptyMessage(1104)
                }
            }
            1105 -> {
                viewHolder.loadMoreText!!.visibility = View.GONE
                viewHolder.progressBar!!.visibility = View.GONE
                viewHolder.noMoreText!!.visibility = View.VISIBLE
                viewHolder.retryText!!.visibility = View.GONE
            }
            1106 -> {
                viewHolder.loadMoreText!!.visibility = View.GONE
                viewHolder.progressBar!!.visibility = View.GONE
                viewHolder.noMoreText!!.visibility = View.GONE
                viewHolder.retryText!!.visibility = View.VISIBLE
                viewHolder.retryText!!.setOnClickListener {
                    handler.sendEmptyMessage(1106)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Item rows come before the footer, so position is always below entities.size here.
            val entity = entities?.get(position)
            if (footprintType == 1) {
                holder.timesText.visibility = View.VISIBLE
            } else {
                holder.timesText.visibility = View.GONE
            }
            // Any exception while binding is only printed, so a row with bad data can be left
            // partly filled.
            try {
                val dataEntity = entity?.user?.data
                // Without user data, only the visit line further down is set, and the other views
                // and listeners keep what this recycled holder showed last.
                if (dataEntity != null) {
                    ImageLoaderUtil.loadImage(holder.avatarView, dataEntity.avatar
                            ?: "", DisplayOptions.builder()
                            .placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .build())
                    holder.nameText.text = dataEntity.username
                    if (dataEntity.is_vip == 1) {
                        holder.vipIcon.visibility = View.VISIBLE
                    } else {
                        holder.vipIcon.visibility = View.GONE
                    }
                    // Only gender 1 gets the blue background and boy icon. Any other value, 0
                    // included, gets pink and the girl icon.
                    if (dataEntity.gender != 1) {
                        BackgroundUtils.setRoundBackground(holder.ageLayout, Color.parseColor("#FF6596"), spacingPx)
                        holder.genderIcon.setImageResource(R.mipmap.icon_gril)
                    } else {
                        BackgroundUtils.setRoundBackground(holder.ageLayout, Color.parseColor("#3BC9FF"), spacingPx)
                        holder.genderIcon.setImageResource(R.mipmap.icon_boy)
                    }
                    holder.ageText.text = dataEntity.age
                    // Height is hidden when it is null or empty, and the same rule follows for
                    // education.
                    if (TextUtils.isEmpty(dataEntity.height)) {
                        holder.heightText.visibility = View.GONE
                    } else {
                        holder.heightText.visibility = View.VISIBLE
                        holder.heightText.text = dataEntity.height
                    }
                    if (TextUtils.isEmpty(dataEntity.education)) {
                        holder.educationText.visibility = View.GONE
                    } else {
                        holder.educationText.visibility = View.VISIBLE
                        holder.educationText.text = dataEntity.education
                    }
                    holder.optionText.text = mContext.getString(R.string.sayhi)
                    holder.closeIcon.setOnClickListener { }
                    // Quick repeated taps are ignored. A user who is not logged in is sent to
                    // login, and otherwise the greeting list is fetched for this row's user.
                    holder.optionText.setOnClickListener {
                        if (FastClickUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        if (!UserManager.getInstance().isLogin()) {
                            AgreementUtils.jumpToLogin()
                            return@setOnClickListener
                        } else {
                            getHiData(dataEntity)
                        }
                    }
                    // Opens the user's home page, passing user_id as a string extra under
                    // "user_id".
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        if (FastClickUtils.isFastClick()) {
                            return@OnClickListener
                        }
                        val intent = Intent(mContext, DatingHomeActivity::class.java)
                        intent.putExtra("user_id", "" + dataEntity.user_id)
                        mContext.startActivity(intent)
                    })
                }
                // Builds "<times_desc> · <last_access_desc>", so "Visited 12 times" and "2h ago"
                // give "Visited 12 times · 2h ago".
                val text = StringBuilder().append(entity?.times_desc).append(" · ").append(entity?.last_access_desc).toString()
                val style = SpannableStringBuilder(text)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#757BF7"))
                val pattern = Pattern.compile("[0-9]+") //正则表达式，取数字
                val matcher = pattern.matcher(entity?.times_desc)
                // Colours only the first run of digits in times_desc. In "Visited 12 times", the
                // digits "12" run from index 8 to 10 and turn purple.
                if (matcher.find()) {
                    style.setSpan(colorSpan, matcher.start(), matcher.start() + matcher.group().length, 33)
                }

                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#999999"))
                // Skips times_desc and the 3-character " · " separator, so grey starts where
                // last_access_desc begins. With "Visited 12 times" (16 characters), grey runs from
                // index 19 to the end.
                val length = (entity?.times_desc?.length ?: 0) + 3
                style.setSpan(colorSpan2, length, text.length, 33) //33 即 SPAN_EXCLUSIVE_INCLUSIVE
                holder.timesText.text = style
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // onCreateViewHolder builds only the two holder types, so any holder that is not an
            // ItemHolder is a FooterHolder.
            bindFooter(holder as FooterHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the footer's also gets a user row.
        return if (viewType == itemViewType) {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        } else if (viewType == footerViewType) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }

    }

    /**
     * Looks up greetings for the user, using 0 when the id is null, and handles only the callback
     * with action 0. A non-empty list opens the greeting dialog with the user's id, avatar, name
     * and VIP flag, and an empty or missing list shows the response's text in a toast.
     */
    fun getHiData(entity: DatingHomeHeaderEntity) {
        DatingHiUtil.fetchHiList(entity.user_id?.toInt() ?: 0) { data, action ->
            if (action == 0) {
                val hisData = data?.data
                if (hisData != null && hisData.size > 0) {
                    val dialog = PaiFriendRecommendDialog(mContext, "DatingFootprintActivity")
                    dialog.showGreet(entity.user_id?.toInt() ?: 0, hisData as MutableList<PaiHiEntity.PaiHiData>, entity.avatar, entity.username, entity.is_vip == 1)
                } else {
                    Toast.makeText(mContext, "" + data?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun getFootprintType(): Int {
        return footprintType
    }

    /**
     * Replaces the whole list and redraws everything, footer included. Passing null empties the
     * adapter.
     */
    fun setData(list: MutableList<MeetRecordListEntity>?) {
        entities = list
        notifyDataSetChanged()
    }

    /**
     * The footer is the last item, so its position is itemCount - 1. With no records there is no
     * footer yet, and the stored state is used when one is first bound.
     */
    fun setFooterState(type: Int) {
        footerState = type
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Does not notify the adapter, so rows already shown keep their visit-line visibility until
     * they are bound again.
     */
    fun setFootprintType(mType: Int) {
        this.footprintType = mType
    }
}
