/*
 * Lets the user pick which leagues to keep from the events of one day and sends the picked set
 * back to the caller. The list comes from one of two places: if the caller passed a
 * KQSelectResult, the grid is rebuilt from those rows. Otherwise the presenter fetches events for
 * the "chose_team" time, and getMatchEvent turns them into sorted, letter-grouped rows. The
 * adapter reports changes through a listener that keeps listScreenWord (all grid rows) and
 * selectMath (the picked leagues) current. Submitting returns both lists with result code 7. The
 * search box opens a history fragment, and the search button may return a race with code 8.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.AllSportEvent
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchevent
import com.welvarix.live.model.entity.KQRaceBean
import com.welvarix.live.model.entity.KQScreen
import com.welvarix.live.model.entity.KQScreenResult
import com.welvarix.live.model.entity.KQSelectResult
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.ChoseTeamAdapter
import com.welvarix.live.ui.fragment.SearchScoreHistoryAndHotFragment
import com.welvarix.live.util.CharacterParser
import com.welvarix.live.util.KQToastUtils

import java.io.Serializable
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

/**
 * Needs initView to run before initData, since initData branches on selectResult, which initView
 * reads from the intent.
 */
class ChoseTeamActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View, View.OnClickListener {
    @JvmField
    @BindView(R.id.rl_arrow)
    var rlArrow: RelativeLayout? = null


    @JvmField
    @BindView(R.id.rv_screen)
    var rvScreen: RecyclerView? = null

    @JvmField
    @BindView(R.id.tv_select_num)
    var tvSelectNum: TextView? = null

    @JvmField
    @BindView(R.id.fl_history)
    var flHistory: FrameLayout? = null

    @JvmField
    @BindView(R.id.et_search)
    var etSearch: EditText? = null

    @JvmField
    @BindView(R.id.rl_search)
    var rlSearch: RelativeLayout? = null

    @JvmField
    @BindView(R.id.iv_1)
    var iv1: ImageView? = null

    @JvmField
    @BindView(R.id.rl_search_btn)
    var rlSearchBtn: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_select_all)
    var tvSelectAll: TextView? = null

    @JvmField
    @BindView(R.id.tv_select_all_cancel)
    var tvSelectAllCancel: TextView? = null

    @JvmField
    @BindView(R.id.tv_sumbit)
    var tvSumbit: TextView? = null

    /**
     * Created and added on the first tap of the search area, then only shown or hidden afterwards.
     */
    var historyFragment: SearchScoreHistoryAndHotFragment? = null

    /**
     * Raw events taken from the response for the chosen sport, before they are wrapped and sorted.
     */
    private val matchevents = java.util.ArrayList<KQMatchevent>()

    var selectResult: KQSelectResult? = null
    /**
     * League entries sorted by first_word, with no header rows.
     */
    var listScreen = ArrayList<KQScreen>()
    /**
     * The rows the adapter displays: letter headers (content null) mixed with league entries. This
     * list is also what gets sent back as SELECT_RESULT.
     */
    var listScreenWord = ArrayList<KQScreen>()
    var listRaceSearchBean = ArrayList<KQRaceBean>()
    /**
     * Letter of the last header inserted while grouping; it starts empty, so the first league
     * always gets a header.
     */
    var firstWord = ""
    var time = ""
    var temp = 0//字母标志的个数
    var selectMath = ArrayList<KQScreen>()//选中的联赛
    /**
     * 1 selects football data in getMatchEvent; any other value selects basketball.
     */
    var sportId = 1

    override fun getLayoutId(): Int = R.layout.chose_team_activity

    override fun initData() {
        // A null selectResult means the caller passed no previous result, so events must be
        // fetched.
        if (selectResult == null) {
            initDatas()
        } else {
            // A KQSelectResult passed back in rebuilds the list from the previous rows and skips the
            // network request. Without one, the events are fetched for the given time.
            listScreenWord = selectResult?.select_result ?: ArrayList()
            initDatas2()
        }
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        setTitle("赛事筛选")
        hideTitle(true)
        // Missing extras fall back to an empty time and sport 1.
        time = intent.getStringExtra("chose_team") ?: ""
        sportId = intent.getIntExtra("sport_id", 1)

        // The cast gives null when the extra is absent, which sends initData down the fetch path.
        selectResult = intent.getSerializableExtra("SELECT_RESULT") as KQSelectResult?

        etSearch?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //第一个方法
                Log.e("输入前确认执行该方法", "开始输入")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //第二个方法
                Log.e("输入过程中执行该方法", "文字变化" + s.length + "," + s.toString())
                // Every change that leaves two or more characters fires another search request, so
                // typing "abc" sends two requests.
                if (s.length >= 2) {
                    mPresenter?.getRaceSearch(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //第三个方法
                Log.e("输入结束执行该方法", "输入结束")
            }
        })
        tvSelectAll?.setOnClickListener(this)
        tvSelectAllCancel?.setOnClickListener(this)
        tvSumbit?.setOnClickListener(this)
        rlArrow?.setOnClickListener(this)
        rlSearch?.setOnClickListener(this)
        rlSearchBtn?.setOnClickListener(this)
        etSearch?.setOnClickListener(this)
        iv1?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Hides the history fragment whenever the screen returns to the foreground; this does
        // nothing before the fragment exists.
        hideFragment(historyFragment)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_arrow -> finish()
            // Any of the three search views forces focus and shows the keyboard. It adds the
            // history fragment once and then shows it.
            R.id.rl_search, R.id.et_search, R.id.iv_1 -> {
                etSearch?.isFocusableInTouchMode = true
                etSearch?.requestFocus()
                etSearch?.requestFocusFromTouch()
                //弹出键盘
                hideKeyBoard(etSearch, false)
                //加入fragment
                if (historyFragment == null) {
                    historyFragment = SearchScoreHistoryAndHotFragment()
                    addFragment(historyFragment)
                }
                //展示历史记录
                showFragment(historyFragment)
            }
            R.id.rl_search_btn -> {
                // Nothing happens on an empty box; with text present the activity finishes whether
                // or not the fragment exists.
                if (!TextUtils.isEmpty(etSearch?.text.toString())) {
                    if (historyFragment != null) {
                        //添加搜索关键字
                        historyFragment?.addKey(etSearch?.text.toString())

                        //隐藏搜索历史
                        hideFragment(historyFragment)
                        //回调
                        if (listRaceSearchBean.size > 0)
                        sendRaceSearch(listRaceSearchBean[0])
                    }
                    finish()
                }
            }
            R.id.tv_select_all -> {
                if (screenAdapter == null) {
                    KQToastUtils.showT("当前没有数据")
                    return
                }
                screenAdapter?.selectAll()
                // The two colours mark which of select-all and cancel-all was pressed last.
                tvSelectAll?.setTextColor(resources.getColor(R.color.black))
                tvSelectAllCancel?.setTextColor(resources.getColor(R.color.black2))
            }
            R.id.tv_select_all_cancel -> {
                if (screenAdapter == null) {
                    KQToastUtils.showT("当前没有数据")
                    return
                }
                screenAdapter?.selectAllCancel()
                tvSelectAll?.setTextColor(resources.getColor(R.color.black2))
                tvSelectAllCancel?.setTextColor(resources.getColor(R.color.black))
            }
            R.id.tv_sumbit -> {
                // Returns early when isFastClick is true, so a repeated tap cannot submit twice.
                if (isFastClick) {
                    return
                }
                // With no adapter there is no list, so it closes without setting a result.
                if (screenAdapter == null) {
                    finish()
                    return
                }
                if (selectMath.size == 0) {
                    KQToastUtils.showT("请选择至少一场联赛")
                    return
                }

                // Reuses the launching intent, so the result also carries the caller's original
                // extras next to the two new ones.
                val intent = this.intent
                intent.putExtra("SCREEN_RESULT", KQScreenResult(selectMath) as Serializable)
                intent.putExtra("SELECT_RESULT", KQSelectResult(listScreenWord) as Serializable)
                this.setResult(7, intent)
                finish()
            }
        }
    }

    /**
     * Stays null until one of the list builders runs, which is why the select buttons check it
     * first.
     */
    var screenAdapter: ChoseTeamAdapter? = null

    /**
     * 根据传入的筛选结果初始化列表
     */
    private fun initDatas2() {
        // Counts only league rows marked "1"; header rows have null content and are skipped.
        // Example: check types 1, 0, 1 give a count of 2.
        for (i in listScreenWord.indices) {
            if (listScreenWord[i].content != null && TextUtils.equals(listScreenWord[i].check_type, "1")) {//已选中的联赛
                selectMath.add(listScreenWord[i])
            }
        }
        tvSelectNum?.text = selectMath.size.toString()

        // Three columns per row; the lookup below makes a header row span all three, so every
        // letter starts a new line.
        val manager = GridLayoutManager(context, 3)
        rvScreen?.layoutManager = manager

        screenAdapter = ChoseTeamAdapter(listScreenWord, context)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                Log.e("TAG", screenAdapter?.getItemViewType(position).toString() + "")
                return if (null == listScreenWord[position].content) 3 else 1
            }
        }
        rvScreen?.adapter = screenAdapter

        screenAdapter?.dataChangeListener = object : ChoseTeamAdapter.DataChangeListener {
            override fun onChange(select_screens: ArrayList<KQScreen>?) {
                tvSelectNum?.text = select_screens?.size?.toString()
                // The adapter's list replaces selectMath rather than merging into it, so
                // SCREEN_RESULT matches the adapter's last report.
                selectMath = select_screens ?: ArrayList()
            }

            override fun onSelect(screens: ArrayList<KQScreen>?) {
                // Updates listScreenWord in place, so the adapter and spanSizeLookup keep reading
                // the same list object.
                listScreenWord.clear()
                if (screens != null) {
                    listScreenWord.addAll(screens)
                }
            }
        }
    }

    private fun initDatas() {
        mPresenter?.getMatchEvent(time)
    }

    override fun getMatchEvent(bean: KQBaseResponse<AllSportEvent>?) {
        // A null or failed response returns with no message. A success with no data, or a sport
        // whose match_total is 0, shows a toast and leaves the grid unbuilt.
        if (bean == null || !bean.isSuccess) return
        if (bean.data == null) {
            KQToastUtils.showT("没有数据")
            return
        }
        if (sportId==1) {
            if (bean.data!!.football.match_total == 0) {
                KQToastUtils.showT("没有数据")
                return
            }
            // Appends rather than replaces, so the events accumulate in matchevents.
            matchevents.addAll(bean.data!!.football.event)
        } else {
            if (bean.data!!.basketball.match_total == 0) {
                KQToastUtils.showT("没有数据")
                return
            }
            matchevents.addAll(bean.data!!.basketball.event)
        }
        // Each event becomes a league entry. Its first_word is short_name_zh converted by
        // CharacterParser and upper-cased with Locale.ROOT, and its check_type is "1".
        for (i in matchevents.indices) {
            listScreen.add(
                    KQScreen(
                            CharacterParser.getInstance().convert(matchevents[i].short_name_zh).uppercase(Locale.ROOT),
                            matchevents[i], "1"))
        }
        //排序
        listScreen.sortWith(Comparator { o1, o2 ->
            val first1 = o1?.first_word ?: ""
            // A null first_word compares as an empty string, so such entries sort to the front.
            val first2 = o2?.first_word ?: ""
            first1.compareTo(first2)
        })

        // Builds the grid rows: before each run of screens sharing a first_word, insert one header
        // KQScreen with null content. This relies on listScreen being sorted first, otherwise the
        // same letter would get several headers. Example: first words A, A, B give A-header, A, A,
        // B-header, B, and temp ends at 2.
        for (i in listScreen.indices) {
            if (!TextUtils.equals(firstWord, listScreen[i].first_word)) {
                listScreenWord.add(KQScreen(listScreen[i].first_word, null))//字母标志
                firstWord = listScreen[i].first_word.toString()
                temp++
            }
            listScreenWord.add(listScreen[i])
        }

        // The count shows every league as selected and leaves out the header rows.
        tvSelectNum?.text = listScreen.size.toString()

        // Every league starts out selected: each KQScreen is built with check_type "1", and
        // selectMath points at the same list as listScreen. The adapter later replaces it through
        // onChange.
        selectMath = listScreen

        // The same grid setup as initDatas2: headers span three columns and leagues take one.
        val manager = GridLayoutManager(context, 3)
        rvScreen?.layoutManager = manager
        screenAdapter = ChoseTeamAdapter(listScreenWord, context)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                Log.e("TAG", screenAdapter?.getItemViewType(position).toString() + "")
                return if (null == listScreenWord[position].content) 3 else 1
            }
        }

        rvScreen?.adapter = screenAdapter

        screenAdapter?.dataChangeListener = object : ChoseTeamAdapter.DataChangeListener {
            override fun onChange(select_screens: ArrayList<KQScreen>?) {
                // Shows how many leagues are currently selected, taken from the list the adapter
                // reports.
                tvSelectNum?.text = select_screens?.size.toString()
                selectMath = select_screens ?: ArrayList()
            }

            override fun onSelect(screens: ArrayList<KQScreen>?) {
                // Replaces the grid rows with what the adapter reports, so SELECT_RESULT reflects
                // the adapter's current state.
                listScreenWord.clear()
                if (screens != null) {
                    listScreenWord.addAll(screens)
                }
            }
        }
    }

    override fun getRaceSearch(bean: KQBaseResponse<ArrayList<KQRaceBean>>) {


    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * 记录搜索关键字并切换软键盘
     *
     * @param keyword
     */
    fun search(keyword: String?) {
        // An empty keyword shows a toast and a non-empty one is stored in the history. The
        // keyboard is toggled afterwards in every case except a null keyword while the fragment
        // exists, which returns early.
        if (TextUtils.equals(keyword, "")) {
            KQToastUtils.showT("请输入要搜索的内容")
        } else {
            if (historyFragment != null) {
                if (keyword == null) {
                    return
                }
                historyFragment?.addKey(keyword)
            }
        }
        //切换软键盘
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            // toggleSoftInput flips the keyboard's state, so it hides a visible keyboard and shows
            // a hidden one.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }


    }

    /**
     * 将keyword输入EditText中
     *
     * @param keyword
     */
    fun inputSearch(keyword: String?) {
        // Setting the text fires onTextChanged, so a keyword of two or more characters also
        // triggers a search request.
        etSearch?.setText(keyword)
        search(keyword)
    }

    /**
     * 添加fragment
     */
    private fun addFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        // Each helper commits its own transaction, so here a hide is committed before the add.
        hideFragment(fragment)
        flHistory?.let {
            supportFragmentManager.beginTransaction().add(it.id, fragment).commit()
        }
    }

    /**
     * 显示fragment
     */
    private fun showFragment(fragment: Fragment?) {
        if (fragment != null) {
            // Shows the fragment through two separate commits: the hide first, then the show.
            hideFragment(fragment)
            supportFragmentManager.beginTransaction().show(fragment).commit()
        }
    }

    /**
     * 隐藏fragment
     */
    private fun hideFragment(fragment: Fragment?) {
        // The transaction is begun even for null but committed only when a fragment is given.
        val fragmentManager = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            fragmentManager.hide(fragment).commit()
        }
    }

    /**
     * 隐藏或弹出键盘
     *
     * @param view
     * @param isHide
     */
    private fun hideKeyBoard(view: View?, isHide: Boolean) {
        // true hides the keyboard using the view's window token; false asks the input manager to
        // show it for the view.
        if (isHide) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            if (!isHide) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
        }
    }

    /**
     * Sets result 8 on the launching intent but does not finish; the caller in onClick finishes
     * right after.
     */
    private fun sendRaceSearch(raceSearchBean: KQRaceBean) {
        val intent = this.intent
        intent.putExtra("RACE_SEARCH_BEAN", raceSearchBean as Serializable)
        this.setResult(8, intent)
    }

}
