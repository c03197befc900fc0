/*
 * Shows a two-tab gift screen with a back button that closes it. init builds two
 * DatingGiftFragment pages whose only argument is type, 0 for the first and 1 for the second.
 * Unlike the ranking screens, it passes no user id. It pairs the pages in order with the
 * me_receive and me_send titles and hands them to a pager tied to the tab strip.
 */
package com.pelmevex.app126437.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app126437.databinding.ActivityDatinggiftBinding
import com.pelmevex.app126437.fragment.DatingGiftFragment
import com.qianfanyun.base.base.BaseActivity

class DatingGiftActivity : BaseActivity() {

    // Inflated on first access, which also installs it as the content view
    private val binding: ActivityDatinggiftBinding by lazy {
        val inflated = ActivityDatinggiftBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        // Titles are matched to pages by position, so this array's order must follow the order in
        // which fragments are added below.
        val arrTab = arrayOf(resources.getString(R.string.me_receive), resources.getString(R.string.me_send))
        val fragments = ArrayList<Fragment>()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        val fraWeek = DatingGiftFragment()
        fraWeek.arguments = bundle
        fragments.add(fraWeek)
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        val fraTotal = DatingGiftFragment()
        fraTotal.arguments = bundle1
        fragments.add(fraTotal)
        binding.viewPager.adapter = DatingCharmPagerAdapter(
            supportFragmentManager,
            fragments, arrTab
        )
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener { finish() }
    }

    override fun setAppTheme() {
    }

}
