/*
 * Shows a two-tab popularity ranking for one user, with a bottom bar for a single entry. init
 * reads the uid string extra and builds two DatingGiftPopularityFragment pages that differ only in
 * type. It registers setCon as each page's data callback, so whichever page reports data last sets
 * the bar's rank, avatar and name. Tapping the bar opens LoginActivity when no user is logged in
 * and otherwise closes this screen.
 */
package com.pelmevex.app126437.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app126437.databinding.ActivityDatinggiftpopuBinding
import com.pelmevex.app126437.entity.UserSend
import com.pelmevex.app126437.fragment.DatingGiftPopularityFragment
import com.qianfanyun.base.base.BaseActivity

import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil

import account.UserManager

class DatingGiftPopularityActivity : BaseActivity() {

    @JvmField
    var uid: String = "0"

    // Inflated on first access, which also installs it as the content view
    private val binding: ActivityDatinggiftpopuBinding by lazy {
        val inflated = ActivityDatinggiftpopuBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        // Unlike the charm list, the uid is read as a string extra. A null intent or an absent
        // extra falls back to "0".
        uid = intent?.getStringExtra("uid") ?: "0"
        // This first access to binding runs its lazy block, which inflates the layout and installs
        // it as the content view.
        binding.tvTitle.text = resources.getString(R.string.popularity_list)
        binding.tabLayout.setTextBold(1)
        binding.tabLayout.setTextsize(16f)
        binding.tabLayout.setTextUnselectSize(16)
        val arrTab = arrayOf(resources.getString(R.string.week_rank), resources.getString(R.string.total_rank))
        val fragments = ArrayList<Fragment>()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putString("uid", uid)
        val fraWeek = DatingGiftPopularityFragment()
        fraWeek.arguments = bundle
        fraWeek.setHasGetDataListener {
            setCon(it)
        }
        fragments.add(fraWeek)
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        bundle1.putString("uid", uid)
        val fraTotal = DatingGiftPopularityFragment()
        fraTotal.arguments = bundle1
        fraTotal.setHasGetDataListener {
            setCon(it)
        }
        fragments.add(fraTotal)
        binding.viewPager.adapter = DatingCharmPagerAdapter(
            supportFragmentManager,
            fragments, arrTab
        )
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener { finish() }
        binding.bottomBar.setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                val goLogin = Intent(mContext, LoginActivity::class.java)
                startActivity(goLogin)
            } else {
                finish()
            }
        }
    }

    override fun setAppTheme() {
    }

    /**
     * Accepts null. A null UserSend shows rank "0" and passes an empty avatar path with the
     * default avatar as placeholder and error image. It sets the name text to null.
     */
    fun setCon(it: UserSend?) {
        binding.tvRankBottom.text = it?.rank ?: "0"
        ImageLoaderUtil.loadImage(
            binding.ivavatarBottomDatingpopu, it?.avatar ?: "",
            DisplayOptions.Companion.builder()
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .build()
        )
        binding.tvNameBottom.text = it?.username
    }

}
