/*
 * A reusable title bar with a left text/back-icon button, a title with an optional trailing icon,
 * a right icon, a container for a custom title view and a hidden system hint strip. The
 * constructors read XML attributes into fields through initView, and onFinishInflate then looks up
 * the child views and applies those fields. The change methods touch lateinit views, so they need
 * onFinishInflate to have run first. While attached to a window, the bar is registered on the
 * default EventBus, and SystemException events show or hide the hint strip.
 */
package com.zenvotia.common.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvotia.common.R
import com.zenvotia.common.utils.DensityUtils
import com.zenvotia.common.utils.NetworkInfoUtils
import com.zenvotia.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TitleBar : FrameLayout {
    private lateinit var titleLayout: ViewGroup
    private lateinit var leftTv: TextView
    private lateinit var rightIconIv: ImageView
    private lateinit var titleTv: TextView
    private var pressDownTime: Int = 0
    /**
     * Drawable resource id for the left button, where 0 means none. It is set from XML or
     * changeLeftIcon and applied by setLeftIconDisplayStatus.
     */
    private var leftIcon: Int? = 0
    private var rightIcon: Int? = 0
    private var leftText: String? = null
    /**
     * Shared by setLeftText and setLeftIconDisplayStatus. It decides both visibility and enabled
     * state of the left button.
     */
    private var showLeftIcon: Boolean = false
    private var titleText: String? = null
    /**
     * Only changeRightIcon sets this, and only to true, so it otherwise keeps the XML value.
     */
    private var showRightIcon: Boolean = false
    /**
     * Size in pixels. If XML gives 0, onFinishInflate replaces it with DensityUtils.dp2px(25f).
     */
    private var titleIconWidth: Int = 0
    private var titleIconHeight: Int = 0
    private var titleIcon: Int? = 0
    private lateinit var titleContainer: ViewGroup
    private var onTouchTitleBarTimes: Int = 0
    private var onTouchTitleBarLastTime: Int = 0

    /**
     * Invoked only by the default left click, just before the host Activity finishes.
     */
    private var closeCallback: ActivityClose? = null
    private var leftClickListener: LeftIconClickListener? = null
    private var titleOnClickListener: TitleClickListener? = null
    private var rightClickListener: RightIconClickListener? = null


    /**
     * EventBus payload for setSystemBarShow: isShow toggles the hint strip and intervalErrorCode
     * is its text. canSetting is not read in this class.
     */
    class SystemException {
        var isShow: Boolean = false
        var canSetting: Boolean = false
        var intervalErrorCode: String? = null

        constructor(isShow: Boolean, intervalErrorCode: String?, canSetting: Boolean) {
            this.isShow = isShow
            this.intervalErrorCode = intervalErrorCode
            this.canSetting = canSetting
        }
    }


    companion object {
        private val TAG = "TitleBar"
    }

    /**
     * Inflates the layout as children of this view, then reads attributes with defaults of 0,
     * false or null. Without an AttributeSet the fields keep their initial values. The TypedArray
     * must be recycled after reading.
     */
    private fun initView(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.title_layout, this, true)
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.title_bar)
            titleIcon = a.getResourceId(R.styleable.title_bar_title_icon, 0)
            leftText = a.getString(R.styleable.title_bar_left_text)
            leftIcon = a.getResourceId(R.styleable.title_bar_left_icon, 0)
            titleText = a.getString(R.styleable.title_bar_title_text)
            showLeftIcon = a.getBoolean(R.styleable.title_bar_show_left_icon, false)
            showRightIcon = a.getBoolean(R.styleable.title_bar_show_right_icon, false)
            rightIcon = a.getResourceId(R.styleable.title_bar_right_icon, 0)
            // getDimension already returns pixels. The float is truncated, so 24.9px becomes 24.
            titleIconWidth = a.getDimension(R.styleable.title_bar_title_icon_width, 0f).toInt()
            titleIconHeight = a.getDimension(R.styleable.title_bar_title_icon_height, 0f).toInt()
            a.recycle()
        }
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * 添加自定义的view 给titleBar
     * @param view
     */
    fun addViewForContainer(view: View) {
        // A view can have only one parent, and addView would throw if it were still attached
        // elsewhere.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        // The default title text is hidden and the container keeps only the newly added view.
        titleTv.visibility = View.GONE
        titleContainer.removeAllViews()
        titleContainer.addView(view)
    }

    /**
     * 添加自定义的背景色
     * @param color
     */
    fun changeBgColor(color: Int) {
        // A color of 0 is treated as "no change", so fully transparent 0x00000000 cannot be
        // applied here.
        if (color == 0) {
            return
        }
        titleLayout.setBackgroundColor(color)
    }

    /**
     * 自定义替换左边icon 存在icon就显示
     * @param left
     */
    fun changeLeftIcon(left: Int) {
        // A resource id of 0 is ignored. Any other id is stored and forces the left button visible
        // and enabled.
        if (left == 0) {
            return
        }
        this.leftIcon = left
        setLeftIconDisplayStatus(true)
    }

    /**
     * 自定义替换右边图标 存在图标就显示
     * @param rightIcon
     */
    fun changeRightIcon(rightIcon: Int?) {
        // Null or 0 loads the "share" mipmap instead, but visibility still follows the current
        // showRightIcon.
        if (rightIcon != null && rightIcon != 0) {
            rightIconIv.setImageResource(rightIcon)
            showRightIcon = true
        } else {
            rightIconIv.setImageResource(Utils.getMipmapResource("share"))
        }
        rightIconIv.visibility = if (showRightIcon) View.VISIBLE else View.GONE
    }

    fun changeSystemBarBg(color: Int) {
        if (color == 0) {
            return
        }
        val systemBar = this.findViewById<ViewGroup>(R.id.system_hint)
        // The strip is recolored only if it is visible right now, and the color is not remembered
        // for later.
        if (systemBar.visibility == View.VISIBLE) {
            systemBar.setBackgroundColor(color)
        }
    }

    /**
     * 替换标题
     * @param titleText
     */
    fun changeTitle(titleText: String?) {
        // Null or empty input keeps the previous title. Any accepted title also resets the text
        // size to 14sp.
        if (TextUtils.isEmpty(titleText)) {
            return
        }
        titleTv.text = titleText
        titleTv.textSize = 14f
    }

    /**
     * 替换标题旁图标
     * @param titleIcon
     */
    fun changeTitleIcon(titleIcon: Int) {

        if (titleIcon == 0) {
            return
        }

        // setCompoundDrawables uses the drawable's bounds as given, so the size comes from
        // titleIconWidth and titleIconHeight.
        val drawable = resources.getDrawable(titleIcon)
        drawable.setBounds(0, 0, titleIconWidth, titleIconHeight)
        titleTv.setCompoundDrawables(null, null, drawable, null)
        titleTv.visibility = View.VISIBLE
    }

    fun getTitleBarHeight(): Float {
        // Returns a fixed dimension resource, not the measured height of this view.
        return resources.getDimension(R.dimen.dp_50)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with unregister in onDetachedFromWindow, so events only arrive while the
        // bar is attached. EventBus needs the @Subscribe method setSystemBarShow to exist for
        // register to succeed.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        leftTv = this.findViewById(R.id.left_tv)
        rightIconIv = this.findViewById(R.id.iv_share)
        titleTv = this.findViewById(R.id.tv_title)
        titleContainer = this.findViewById(R.id.title_container)
        titleLayout = this.findViewById(R.id.title_bar_layout)
        // The back image is always hidden, and the left button uses a compound drawable on left_tv
        // instead.
        this.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE

        val dp25 = DensityUtils.dp2px(25f)
        val dp15 = DensityUtils.dp2px(15f)

        if (titleIconWidth == 0) {
            titleIconWidth = dp25
        }

        if (titleIconHeight == 0) {
            titleIconHeight = dp15
        }
        // Applies the XML state in order: title icon, title, left button, then right icon.
        // setLeftText always calls setLeftIconDisplayStatus, so left visibility is settled here
        // even when there is no text.
        if (titleIcon != null && titleIcon != 0) {
            changeTitleIcon(titleIcon!!)
        }
        changeTitle(titleText)
        setLeftText(leftText)
        changeRightIcon(rightIcon)

        // Listeners are read at click time, so setters called after inflation still take effect.
        titleTv.setOnClickListener { view ->
            titleOnClickListener?.onClick(view)
        }

        rightIconIv.setOnClickListener { view ->
            if (rightClickListener == null) {
                // With no right listener, system settings open with request code 0. This only
                // works when the view's context is an Activity, otherwise nothing happens.
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_SETTINGS
                val context = view.context
                if (context is Activity) {
                    context.startActivityForResult(intent, 0)
                }
            } else {
                rightClickListener?.onClick(view)
            }
        }

        leftTv.setOnClickListener { view ->
            if (leftClickListener == null) {
                val context = view.context
                if (context is Activity) {
                    // The close callback runs before finish(), while the Activity is still alive.
                    closeCallback?.close()
                    context.finish()
                }
            } else {
                leftClickListener?.onClick(view)
            }
        }
    }

    fun setActivityCloseCallback(callback: ActivityClose) {
        this.closeCallback = callback
    }

    interface ActivityClose {
        fun close()
    }

    fun setLeftEnable(isEnable: Boolean) {
        // Both flags are set, so a disabled button ignores clicks as well as looking disabled.
        leftTv.isEnabled = isEnable
        leftTv.isClickable = isEnable
    }

    fun setLeftIconClickListener(leftIconClickListener: LeftIconClickListener) {
        this.leftClickListener = leftIconClickListener
    }

    /**
     * 显示左边图标
     */
    fun setLeftIconDisplayStatus(isShow: Boolean) {
        // A custom icon uses intrinsic bounds on the start side. The fallback "login_back" is used
        // only when showing, sized 15x20 dp. For example, leftIcon 0 with isShow false changes no
        // drawable and leaves the button gone and disabled.
        showLeftIcon = isShow
        if (leftIcon != null && leftIcon != 0) {
            val drawable = resources.getDrawable(leftIcon!!)
            leftTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else if (showLeftIcon) {
            val drawable = resources.getDrawable(Utils.getMipmapResource("login_back"))
            val dp15 = DensityUtils.dp2px(15f)
            val dp20 = DensityUtils.dp2px(20f)
            drawable.setBounds(0, 0, dp15, dp20)
            leftTv.setCompoundDrawables(drawable, null, null, null)
        }
        leftTv.visibility = if (!showLeftIcon) View.GONE else View.VISIBLE
        setLeftEnable(showLeftIcon)
    }

    fun setLeftText(leftText: String?) {
        // Non-empty text forces the left button to show. Empty text leaves the flag unchanged, and
        // the current state is simply reapplied.
        if (!TextUtils.isEmpty(leftText)) {
            leftTv.text = leftText
            leftTv.textSize = 14f
            showLeftIcon = true
        }
        setLeftIconDisplayStatus(showLeftIcon)
    }

    fun setRightIconClickListener(rightIconClickListener: RightIconClickListener) {
        this.rightClickListener = rightIconClickListener
    }

    /**
     * 根据系统异常事件显示或隐藏系统提示栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun setSystemBarShow(exception: SystemException?) {
        // While there is no network connection, events are dropped and the strip keeps whatever
        // state it had.
        if (!NetworkInfoUtils.isNetworkConnected()) {
            return
        }
        val systemBar = this.findViewById<ViewGroup>(R.id.system_hint)
        // A null event throws here because of the non-null assertion.
        if (exception!!.isShow) {
            systemBar.visibility = View.VISIBLE
            // An empty error code shows the strip but keeps its previous text.
            if (!TextUtils.isEmpty(exception.intervalErrorCode)) {
                val systemBarContent = systemBar.findViewById<TextView>(R.id.system_bar_content)
                if (systemBarContent != null) {
                    systemBarContent.text = exception.intervalErrorCode
                }
            }
            return
        }
        systemBar.visibility = View.GONE
    }

    fun setTitleClickListener(titleClickListener: TitleClickListener) {
        this.titleOnClickListener = titleClickListener
    }

    /**
     * Setting this replaces the default left behaviour (close callback plus finish) entirely.
     */
    interface LeftIconClickListener {
        fun onClick(view: View)
    }

    interface RightIconClickListener {
        fun onClick(view: View)
    }

    interface TitleClickListener {
        fun onClick(view: View)
    }
}
