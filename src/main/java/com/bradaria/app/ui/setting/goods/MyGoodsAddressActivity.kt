/*
 * Screen for editing the user's delivery address. On creation it builds an AddressPresenterImpl
 * and asks it to load, and the presenter answers through the AddressView methods. ResourceInfo
 * fields carry the address: name is the receiver, iconUrl the phone, level and detailUrl the
 * province id and name, sortOrder and summary the city id and name, and title the street address.
 * The province and city ids live as Int tags on their TextViews. They are written by showAddress
 * and by the RegionPickerDialog callback, and they are read back when the picker opens and when
 * saving.
 */
package com.bradaria.app.ui.setting.goods

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradaria.core.greendao.entity.ResourceInfo
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.ucapp.R

/**
 * 商品收货地址、新增/编辑收货地址
 */
class MyGoodsAddressActivity : BaseActivity(), AddressView, View.OnClickListener, RegionPickerDialog.RegionSelectListener {
    private lateinit var presenter: AddressPresenter
    /**
     * Becomes true once an address has been displayed, even if the user changes nothing; from then
     * on leaving the screen asks for confirmation.
     */
    private var edited: Boolean = false

    // 重写 showNetworkError 方法，当没有网络的时候显示错误界面
    override fun showNetworkError() {
        findViewById<LinearLayout>(R.id.normalView).setVisibility(View.GONE)
        findViewById<SunlandNoNetworkLayout>(R.id.errorView)!!.visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView)!!.setOnRefreshListener(SunlandNoNetworkLayout.OnRefreshListener { presenter.load() })
    }

    override fun showErrorMessage(e: Exception?) {
        val msg: String? = e?.message
        // A null exception or a blank message both fall back to the generic network-unavailable
        // text.
        ToastUtils.show(this, if (TextUtils.isEmpty(msg)) getString(R.string.network_unavailable) else msg)
    }

    /**
     * Only here are the click handlers for save, province, city and the city chooser attached, so
     * region tags are always set before onClick or saveAddress can read them.
     */
    override fun showAddress(result: ResourceInfo) {
        val networkLayout = findViewById<SunlandNoNetworkLayout>(R.id.errorView)
        networkLayout!!.visibility = View.GONE
        val parentView = findViewById<LinearLayout>(R.id.normalView)
        parentView.visibility = View.VISIBLE
        var name = result.name
        // An empty stored name or phone is prefilled from the logged-in user's profile values.
        if (TextUtils.isEmpty(name)) {
            name = UserUtils.getUserName(this)
        }
        findViewById<EditText>(R.id.name).setText(name)
        var phone = result.iconUrl
        if (TextUtils.isEmpty(phone)) {
            phone = UserUtils.getUserPhone(this)
        }
        findViewById<EditText>(R.id.phone).text = Editable.Factory.getInstance().newEditable(phone)
        // The tag keeps the province id for the picker and for saving; the visible text only holds
        // the name.
        findViewById<TextView>(R.id.province).tag = result.level

        var province = result.detailUrl
        if (!TextUtils.isEmpty(province)) {
            findViewById<TextView>(R.id.province).text = province
            // Clearing the hint keeps it from showing alongside an already chosen province.
            findViewById<TextView>(R.id.province).hint = ""
        }
        findViewById<TextView>(R.id.city).tag = result.sortOrder
        val city = result.summary
        if (!TextUtils.isEmpty(city)) {
            findViewById<TextView>(R.id.city).text = city
        }

        val address = result.title
        if (!TextUtils.isEmpty(address)) {
            findViewById<EditText>(R.id.address).text = Editable.Factory.getInstance().newEditable(address)
        }

        customActionBar.findViewById<TextView>(R.id.headerRightText)?.setOnClickListener(this)
        findViewById<TextView>(R.id.province).setOnClickListener(this)
        findViewById<TextView>(R.id.city).setOnClickListener(this)
        findViewById<ImageView>(R.id.choose_city).setOnClickListener(this)

        edited = true
    }

    override fun showSaveResult(result: String) {
        ToastUtils.show(this, result)
        finish()
    }

    /**
     * Sets up the toolbar save label and title, input styling on the name and address fields, the
     * back button and the clear button for the name field.
     */
    private fun initViews() {
        with(customActionBar.findViewById<TextView>(R.id.headerRightText)) {
            this?.setTextColor(resources.getColor(R.color.color_value_ce0000))
            this?.text = "保存"
            this?.visibility = View.VISIBLE
        }
        // 标题栏标题
        setToolbarTitle("编辑地址")
        val nameEditText = findViewById<EditText>(R.id.name)
        DensityUtils.setupEditText(nameEditText)

        val mddressEditText = findViewById<EditText>(R.id.address)
        DensityUtils.setupEditText(mddressEditText)
        // 标题栏返回按钮操作
        customActionBar.findViewById<View>(R.id.actionbarButtonBack)?.setOnClickListener {
            onBackPressed()
        }

        // 清除按钮事件
        findViewById<ImageButton>(R.id.delete).setOnClickListener {
            findViewById<EditText>(R.id.name).setText("")
        }
        // Shows the clear button only while the name has text, for example hidden again after
        // clearing to "".
        findViewById<EditText>(R.id.name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                val cleanSearch = findViewById<ImageButton>(R.id.delete)
                cleanSearch.visibility = if (length > 0) View.VISIBLE else View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Before any address is shown, back closes at once; afterwards a dialog asks whether to
     * discard, and only its positive button finishes the activity.
     */
    override fun onBackPressed() {
        if (!edited) {
            finish()
            return
        }

        val builder = BaseDialog.DialogBuilder(this)
        builder.setMessage("确定放弃本次编辑结果？")
        builder.setPositiveText("返回")
        builder.setNegativeText("继续编辑")
        builder.setPositiveClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        builder.create().show()
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast: all fields
     * non-empty, then name 2–20 chars, phone exactly 11 chars with no digit check, and address
     * 5–50 chars. For example a name "张" passes the empty check but fails at the length check.
     */
    private fun validateInput(): Boolean {
        // get name
        val name = findViewById<EditText>(R.id.name).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "收货人姓名不能为空")
            return false
        }
        // get phone
        val phone = findViewById<EditText>(R.id.phone).text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号不能为空")
            return false
        }
        val province = findViewById<TextView>(R.id.province)
        if (TextUtils.isEmpty(province.text)) {
            ToastUtils.show(this, "省份不能为空")
            return false
        }
        val city = findViewById<TextView>(R.id.city)
        if (TextUtils.isEmpty(city.text)) {
            ToastUtils.show(this, "市不能为空")
            return false
        }
        val address = findViewById<EditText>(R.id.address).text.toString().trim()
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(this, "详细地址不能为空")
            return false
        }
        // check name size
        if (name.length < 2 || name.length > 20) {
            ToastUtils.show(this, "名字在2-20个字符之间")
            return false
        }
        // check phone
        if (phone.length != 11) {
            ToastUtils.show(this, "无效的手机号")
            return false
        }
        // check address
        if (address.length < 5 || address.length > 50) {
            ToastUtils.show(this, "详细地址字数在5-50字之间")
            return false
        }
        return true
    }

    /**
     * Loading starts immediately; its result arrives later through showAddress, showNetworkError
     * or showErrorMessage.
     */
    private fun initPresenter() {
        presenter = AddressPresenterImpl(applicationContext, this)
        presenter.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_goods_address)
        super.onCreate(savedInstanceState)
        // 初始化数据
        initViews()
        initPresenter()
    }

    /**
     * Any of the three region views opens the picker, seeded with the current ids and names so it
     * can start on the city list; the header text triggers saving.
     */
    override fun onClick(v: View?) {
        val resourceId = v?.id
        if (resourceId == R.id.choose_city || resourceId == R.id.province || resourceId == R.id.city) {
            val region = ResourceInfo()
            region.sortOrder = findViewById<TextView>(R.id.city).tag as Int
            region.level = findViewById<TextView>(R.id.province).tag as Int
            region.detailUrl = findViewById<TextView>(R.id.province).text.toString().trim()
            region.summary = findViewById<TextView>(R.id.city).text.toString().trim()
            val dialog = RegionPickerDialog(region, this)
            dialog.setOnRegionSelectedListener(this)
            dialog.show()
        } else if (resourceId == R.id.headerRightText) {
            saveAddress()
        }
    }

    /**
     * Only the province and city ids are copied into the saved entity, not their displayed names;
     * nothing is sent when validation fails.
     */
    private fun saveAddress() {
        if (validateInput()) {
            val dueAddress = ResourceInfo()
            dueAddress.name = findViewById<EditText>(R.id.name).text.toString().trim()
            dueAddress.iconUrl = findViewById<EditText>(R.id.phone).text.toString().trim()
            dueAddress.level = Integer.valueOf(findViewById<TextView>(R.id.province).tag as Int)
            dueAddress.sortOrder = Integer.valueOf(findViewById<TextView>(R.id.city).tag as Int)
            dueAddress.title = findViewById<EditText>(R.id.address).text.toString().trim()
            presenter.save(dueAddress)
        }
    }

    /**
     * Closes the picker and copies the chosen names and ids back onto the province and city views.
     */
    override fun onSelected(dialog: Dialog, region: ResourceInfo) {
        dialog.cancel()
        findViewById<TextView>(R.id.province).text = region.detailUrl
        findViewById<TextView>(R.id.province).tag = region.level
        findViewById<TextView>(R.id.province).hint = ""

        findViewById<TextView>(R.id.city).text = region.summary
        findViewById<TextView>(R.id.city).tag = region.sortOrder
    }
}
