/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three wheel pickers for a
 * province, a city and an area. They are filled from a tree of CityAddress entries in which each
 * entry's children list holds the next level. The Builder collects the tree, the codes to
 * preselect, the result callback and the touch-outside flag. onCreate sizes the window, then init
 * fills the wheels and wires them so that changing the province refills city and area, and
 * changing the city refills area. Confirming maps the three wheel indices back into the tree and
 * passes the entries to the callback.
 */
package com.valvanex.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.valvanex.R
import com.valvanex.model.CityAddress
import com.valvanex.utils.ScreenUtils
import kotlinx.android.synthetic.main.dialog_picker_city.*

class CityPickerDialog private constructor(
    context: Context,
    private val data: List<CityAddress>,
    private val provinceId: Int,
    private val cityId: Int,
    private val areaId: Int,
    private val listener: ((CityAddress?, CityAddress?, CityAddress?) -> Unit)?,
    private val dismiss: Boolean
) :
    AppCompatDialog(context, R.style.AddShareOrderDialog) {
    // Shown by a picker whose level has no entries
    private val emptyArray = arrayOf(" ")

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window attributes are read, changed and written back at the end of this block; the
        // width is the screen width, so the dialog spans it.
        val attributes = window?.attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
        attributes?.width = ScreenUtils.getScreenWidth(context)
        attributes?.gravity = Gravity.BOTTOM
        attributes?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        window?.attributes = attributes
        // This must run before init, because the picker and button properties resolve to views
        // inside this content layout.
        setContentView(R.layout.dialog_picker_city)
        init()
    }

    private fun init() {
        // With wrapping off, scrolling stops at the first and last entries instead of looping
        // round.
        picker_province.wrapSelectorWheel = false
        picker_city.wrapSelectorWheel = false
        picker_area.wrapSelectorWheel = false
        // This strips focus from each picker and from every view nested inside it, so tapping a
        // picker cannot give focus to any of its parts.
        setNoFocusable(picker_province)
        setNoFocusable(picker_city)
        setNoFocusable(picker_area)
        parent.isFocusableInTouchMode = true
        picker_province.minValue = 0
        picker_province.maxValue = data.lastIndex
        picker_province.displayedValues = data.map {
            it.text
        }.toTypedArray()
        // The preselected province is the first entry whose code equals provinceId. With the
        // default of -1 and no code equal to -1, nothing matches, indexOf(null) gives -1, and both
        // the wheel and provinceData fall back to index 0.
        var provinceData = data.firstOrNull {
            it.code == provinceId
        }
        val provinceIndexOf = data.indexOf(provinceData)
        if (provinceIndexOf != -1) {
            picker_province.value = provinceIndexOf
        } else {
            picker_province.value = 0
        }
        if (provinceData == null) {
            provinceData = data[0]
        }
        picker_area.minValue = 0
        val cities = provinceData.children
        if (cities != null) {
            picker_city.maxValue = cities.lastIndex
            picker_city.displayedValues = cities.map { city ->
                city.text
            }.toTypedArray()
            val cityData = cities.firstOrNull {
                it.code == cityId
            }
            val cityIndexOf = cities.indexOf(cityData)
            if (cityIndexOf != -1) {
                picker_city.value = cityIndexOf
            } else {
                picker_city.value = 0
            }
        } else {
            // A province without children gets the one blank entry, which matches the range 0..0,
            // so the wheel shows a single empty row.
            picker_city.maxValue = 0
            picker_city.displayedValues = emptyArray
            picker_city.value = 0
        }
        picker_area.minValue = 0
        if (cities != null) {
            // The city is looked up again with the same fallback to the first city, so the area
            // wheel lists the areas of the city the city wheel shows.
            var city = cities.firstOrNull { it.code == cityId }
            if (city == null) {
                city = cities[0]
            }
            val child = city.children
            if (child != null) {
                picker_area.maxValue = child.lastIndex
                picker_area.displayedValues = child.map { area -> area.text }.toTypedArray()
                val areaData = child.firstOrNull { it.code == areaId }
                val areaIndexOf = child.indexOf(areaData)
                if (areaIndexOf != -1) {
                    picker_area.value = areaIndexOf
                } else {
                    picker_area.value = 0
                }
            } else {
                picker_area.maxValue = 0
                picker_area.displayedValues = emptyArray
            }
        } else {
            picker_area.maxValue = 0
            picker_area.displayedValues = emptyArray
            picker_area.value = 0
        }

        // The city wheel goes back to index 0, so the area wheel is filled from the first city of
        // the newly chosen province.
        picker_province.setOnValueChangedListener { _, _, new ->
            val province = data[new]
            val child = province.children
            if (child == null) {
                picker_city.minValue = 0
                picker_city.maxValue = 0
                picker_city.displayedValues = emptyArray
                picker_city.value = 0
            } else {
                // Collapsing maxValue to 0 before swapping displayedValues keeps the range no
                // larger than the new array, which the picker requires. For example, going from 10
                // cities (max 9) to 3: set max 0, set 3 labels, then set max 2.
                picker_city.maxValue = 0
                picker_city.value = 0
                picker_city.displayedValues = child.map { city ->
                    city.text
                }.toTypedArray()
                picker_city.maxValue = child.lastIndex
            }
            // The areas come from the first city because the city wheel was just reset to index 0.
            val firstCity = child?.get(0)
            if (firstCity == null) {
                picker_area.minValue = 0
                picker_area.maxValue = 0
                picker_area.displayedValues = emptyArray
                picker_area.value = 0
            } else {
                val areas = firstCity.children
                if (areas == null) {
                    picker_area.minValue = 0
                    picker_area.maxValue = 0
                    picker_area.displayedValues = emptyArray
                    picker_area.value = 0
                } else {
                    picker_area.maxValue = 0
                    picker_area.value = 0
                    picker_area.displayedValues = areas.map { area ->
                        area.text
                    }.toTypedArray()
                    picker_area.maxValue = areas.lastIndex
                }
            }
        }
        picker_city.setOnValueChangedListener { picker, oldVal, newVal ->
            val province = data[picker_province.value]
            val city = province.children!![newVal]
            val area = city.children
            if (area == null) {
                picker_area.maxValue = 0
                picker_area.value = 0
                picker_area.displayedValues = emptyArray
                picker_area.value = 0
            } else {
                // The same collapse-then-grow order as on the city wheel, so a shorter area list
                // never lies below the old maximum.
                picker_area.maxValue = 0
                picker_area.value = 0
                picker_area.displayedValues = area.map { area ->
                    area.text
                }.toTypedArray()
                picker_area.maxValue = area.lastIndex
            }
        }
        // This follows Builder.touchOutSideDismiss, which defaults to true.
        setCanceledOnTouchOutside(dismiss)
        tv_cancel.setOnClickListener {
            dismiss()
        }
        // A level with no children yields null through the safe calls, so the callback can
        // receive, say, (province, null, null). The dialog closes even when no listener was set.
        tv_sure.setOnClickListener {
            val province = data[picker_province.value]
            val city = province.children?.get(picker_city.value)
            val area = city?.children?.get(picker_area.value)
            listener?.invoke(province, city, area)
            dismiss()
        }
    }

    // The walk is depth first: the group is made unfocusable, then each child, recursing into
    // children that are themselves groups.
    private fun setNoFocusable(group: ViewGroup) {
        group.isFocusable = false
        group.clearFocus()
        for (pos in 0 until group.childCount) {
            group.getChildAt(pos).let {
                it.isFocusable = false
                group.clearFocus()
                if (it is ViewGroup) {
                    setNoFocusable(it)
                }
            }
        }
    }

    // The three codes default to -1. A code that matches no entry makes that level start at its
    // first entry, so only the data must be set.
    class Builder(private val context: Context) {
        /**
         * This is left unset until setData; build checks it with isInitialized.
         */
        private lateinit var data: List<CityAddress>
        private var provinceId: Int = -1
        private var cityId: Int = -1
        private var areaId: Int = -1
        private var listener: ((CityAddress?, CityAddress?, CityAddress?) -> Unit)? = null
        private var dismiss: Boolean = true

        fun setData(data: List<CityAddress>): Builder {
            return this.apply {
                this.data = data
            }
        }

        fun setSelectProvinceId(provinceId: Int): Builder {
            return this.apply {
                this.provinceId = provinceId
            }
        }

        fun setSelectCityId(cityId: Int): Builder {
            return this.apply {
                this.cityId = cityId
            }
        }

        fun setSelectAreaId(areaId: Int): Builder {
            return this.apply {
                this.areaId = areaId
            }
        }

        fun onReceiveData(listener: (CityAddress?, CityAddress?, CityAddress?) -> Unit): Builder {
            return this.apply {
                this.listener = listener
            }
        }

        fun touchOutSideDismiss(dismiss: Boolean): Builder {
            return this.apply {
                this.dismiss = dismiss
            }
        }

        /**
         * This throws when setData was never called. It returns the plain Dialog type, and its
         * onCreate runs when the caller shows it.
         */
        fun build(): Dialog {
            if (!::data.isInitialized) {
                throw RuntimeException("必须设置省市区信息")
            }
            return CityPickerDialog(
                context,
                data,
                provinceId,
                cityId,
                areaId,
                listener,
                dismiss
            )
        }
    }
}
