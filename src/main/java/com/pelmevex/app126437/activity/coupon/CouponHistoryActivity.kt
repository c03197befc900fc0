/*
 * Shows coupon history as three swipeable tabs: init builds a title list and a fragment list in
 * matching order, hands both to CouponPagerAdapter, and links the tab strip to the pager. The
 * layout is inflated and set as content view lazily, the first time binding is read, which happens
 * inside init when the pager is assigned its adapter.
 */
package com.pelmevex.app126437.activity.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.CouponPagerAdapter
import com.pelmevex.app126437.databinding.ActivityCouponHistoryBinding
import com.pelmevex.app126437.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity

class CouponHistoryActivity : BaseActivity() {

    // inflates the layout and sets it as content view on first access
    private val binding by lazy {
        val viewBinding = ActivityCouponHistoryBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun init(savedInstanceState: Bundle?) {
        val titleList = ArrayList<String>()
        titleList.add(resources.getString(R.string.already_used))
        titleList.add(resources.getString(R.string.already_expired))
        titleList.add(resources.getString(R.string.already_deleted))
        val fragmentsList = ArrayList<Fragment>()
        // Fragments pair with titles by index, so the arguments 2, 4 and 3 go with the used,
        // expired and deleted tabs in that order; reorder both lists together.
        fragmentsList.add(CouponHistoryFragment(2))
        fragmentsList.add(CouponHistoryFragment(4))
        fragmentsList.add(CouponHistoryFragment(3))

        val adapter = CouponPagerAdapter(supportFragmentManager, fragmentsList, titleList)

        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        //返回键
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun setAppTheme() {

    }
}
