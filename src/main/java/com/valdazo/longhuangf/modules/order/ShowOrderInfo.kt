/*
 * Renders a loaded order into OrderInfoActivity's views once the details request returns. It
 * stores the entity on the activity, styles the type badge by order type, and fills the name,
 * status, number, capacity and address text. It then plays the header motion transition. Last, it
 * either clears and hides the node list or rebuilds it from the shown nodes with write flags set,
 * and in both cases it switches the status layout to success.
 */
package com.valdazo.longhuangf.modules.order

import android.graphics.Color
import com.chooongg.ext.gone
import com.chooongg.ext.resourcesColor
import com.chooongg.ext.visible
import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.OrderInfoEntity
import java.text.DecimalFormat

class ShowOrderInfo(
    private val activity: OrderInfoActivity
) : suspend (OrderInfoEntity?) -> Unit {
 override suspend fun invoke(entity: OrderInfoEntity?) {
         // A null entity is rejected by throwing an HttpException of type EMPTY, so dataInfo and
         // every view below stay untouched.
         entity?: throw HttpException(HttpException.Type.EMPTY);
         activity.dataInfo = entity
         activity.binding.cardBaseData.visible();
         // Each known order type gets its own badge colours and a fallback label when
         // order_type_text is null; any other type, including "10", hides the badge.
         when(entity.order_type){
           "5"->{
             activity.binding.cardType.setCardBackgroundColor(Color.parseColor("#8500e5"));
             activity.binding.tvType.setTextColor(Color.WHITE);
             activity.binding.tvType.text=entity.order_type_text?:"整村汇流";
             activity.binding.cardType.visible();
           };
           "2","3" -> {
             activity.binding.cardType.setCardBackgroundColor(
               activity.resourcesColor(R.color.fourth)
             );
             activity.binding.tvType.setTextColor(
               activity.resourcesColor(R.color.onFourth)
             );
             activity.binding.tvType.text=entity.order_type_text?:"工商业";
             activity.binding.cardType.visible();
           };
           "4" -> {
             activity.binding.cardType.setCardBackgroundColor(
               activity.resourcesColor(R.color.fourthContainer)
             );
             activity.binding.tvType.setTextColor(
               activity.resourcesColor(R.color.onFourthContainer)
             );
             activity.binding.tvType.text=entity.order_type_text?:"工商业贷款";
             activity.binding.cardType.visible();
           };
           "1" -> {
             activity.binding.cardType.setCardBackgroundColor(
               activity.resourcesColor(R.color.tertiary)
             );
             activity.binding.tvType.setTextColor(
               activity.resourcesColor(R.color.onTertiary)
             );
             activity.binding.tvType.text=entity.order_type_text?:"户用";
             activity.binding.cardType.visible();
           };
           else -> {
             activity.binding.cardType.gone()
           };
             }
         // Type "10" shows the company name; every other type shows the user name.
         activity.binding.tvName.text =
             if (entity.order_type == "10"){
                 entity.company_name ?: "未知公司"
             }else{
                 entity.user_name ?: "未知用户"
             }
         activity.binding.tvStatus.text = entity.str ?: "未知状态"
         activity.binding.tvNo.text = entity.order_no ?: "未知编号"
         val capacity = entity.all_power?.toDoubleOrNull()
         // Capacity is scaled by magnitude: 2500000 becomes 2.5 and prints as "2.500MW", 1500
         // prints as "1.500kW", and 999.7 is truncated to "999W"; an unparsable value shows the
         // unknown text.
         activity.binding.tvCapacity.text = (when {
             capacity == null -> "装机容量：未知容量"
             capacity >=1000000 -> "装机容量：${DecimalFormat("#.000").format(capacity / 1000000)}MW"
             capacity >= 1000 -> "装机容量：${DecimalFormat("#.000").format(capacity / 1000)}kW"
             else -> "装机容量：${capacity.toInt()}W"
         })
         activity.binding.tvAddress.text = entity.area_text + entity.address;
         activity.binding.motionLayout.transitionToEnd();
         // User identities never see the node list, nor do orders with no shown nodes.
         if (MMKVAccount.Identity.get()=="user"||entity.show.isNullOrEmpty()){
             activity.nodeAdapter.setNewInstance(null)
             activity.binding.recyclerNodeView.gone()
             activity.binding.statusLayout.showSuccess();
         }else{
             // isWrite is set on the shown node objects themselves before they are added to the
             // new list.
             val newShow= mutableListOf<OrderInfoEntity.NodeInfo>()
             entity.show.forEach {
                 // a shown node is writable when it also appears in the write list
                 entity.write?.forEach {r->
                     r.id?.let { id->
                         if (r.id==it.id&&id.isNotEmpty()){
                             it.isWrite=true;
                         }
                     }
                 };
                 newShow.add(it)
             }
             if (newShow.isEmpty()){
                 activity.nodeAdapter.setNewInstance(null)
             }else{
                 activity.nodeAdapter.setNewInstance(newShow)
             }
             activity.binding.recyclerNodeView.visible()
             activity.binding.statusLayout.showSuccess();
         }
      }
}
