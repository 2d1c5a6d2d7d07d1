/*
 * Fills a FormArrayList with four titled nested sections, each with its own FormArrayList built by
 * a sub-builder, in the order they are added here. The class is a Function1 so that it can itself
 * be passed as a form builder. The optional entity and the activity go only to the first two
 * sub-builders.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.IndustryReportingItemEntity

internal class AddOrderIndustryFormBuilder(
    private val data: IndustryReportingItemEntity?,
    private val activity: AddOrderIndustryActivity
) :
    Function1<FormArrayList, Unit> {
    override fun invoke(it: FormArrayList) {
        it.addNested(
            "基本信息",
            null,
            null,
            null,
            FormArrayList(BasicInfoFormBuilder(data, activity)),
            R.drawable.ic_form_edit,
            false,
            1
        )
        it.addNested(
            "居间方意向",
            null,
            null,
            null,
            FormArrayList(ELinkageFormBuilder(data, activity)),
            R.drawable.ic_form_edit,
            false,
            1
        )
        // These two sections are built from existing objects rather than new instances, so they
        // receive neither the entity nor the activity.
        it.addNested(
            "厂区基本情况",
            null,
            null,
            null,
            FormArrayList(FilePicFormBuilder),
            R.drawable.ic_form_edit,
            false,
            1
        )
        it.addNested(
            "产权信息",
            null,
            null,
            null,
            FormArrayList(LicensePicFormBuilder),
            R.drawable.ic_form_edit,
            false,
            1
        )
    }
}
