/*
 * Shows a two-tab ranking screen for one user. init turns the launching intent's user id into text
 * and builds two DatingCharmFragment pages. The pages differ only in their type argument, 0 and 1.
 * It hands them, with titles in the same order, to a pager tied to the tab strip.
 */
package com.pelmevex.app126437.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app126437.databinding.ActivityDatingcharmBinding
import com.pelmevex.app126437.fragment.DatingCharmFragment
import com.qianfanyun.base.base.BaseActivity

class DatingCharmListActivity : BaseActivity() {

    @JvmField
    var uid: String = "0"

    // Inflated on first access, which also installs it as the content view
    private val binding: ActivityDatingcharmBinding by lazy {
        val inflated = ActivityDatingcharmBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        // The id arrives as an int extra and is kept as its decimal text. A missing extra or a
        // null intent gives "0", and 42 gives "42".
        uid = "" + (intent?.getIntExtra("uid", 0) ?: 0)
        val arrTab = arrayOf(resources.getString(R.string.week_rank), resources.getString(R.string.total_rank))
        val fragments = ArrayList<Fragment>()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putString("uid", uid)
        val fraWeek = DatingCharmFragment()
        fraWeek.arguments = bundle
        fragments.add(fraWeek)
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        bundle1.putString("uid", uid)
        val fraTotal = DatingCharmFragment()
        fraTotal.arguments = bundle1
        fragments.add(fraTotal)
        // The first read of binding runs its lazy block here, so the layout is inflated and set as
        // the content view before the pager gets its adapter.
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
