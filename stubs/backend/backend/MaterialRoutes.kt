// Backend stand-in routes (see Backend.kt): the material catalogues of the material picker (seed
// keys "maintain_material_gsy", the industry one, and "maintain_material_list", each a list of
// groups {title, info: [materials]}) and the BOM export of node 76, a CSV file that the server then
// serves at the URL it answers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A saved node's materiel_info ({materiel_id, num} each) gets the catalogue's names and units */
fun fillMaterials(materials: JsonArray?) = materials?.forEach { saved ->
    val id = (saved as JsonObject).str("materiel_id")
    (Backend.db["maintain_material_gsy"].objects() + Backend.db["maintain_material_list"].objects())
        .flatMap { it["info"].objects() }.firstOrNull { it.str("materiel_id") == id }
        ?.entrySet()?.forEach { (k, v) -> if (!saved.has(k)) saved.add(k, v) }
}

val materialRoutes: Routes.() -> Unit = {
    route("maintain/maintain_material_gsy") { Backend.db["maintain_material_gsy"] }
    route("maintain/maintain_material_list") { Backend.db["maintain_material_list"] }
    route("order/exportBomApply") {
        val orderId = need("order_id")
        val csv = StringBuilder("物料名称,数量\n")
        body?.getAsJsonArray("bom")?.forEach {
            val item = it as JsonObject
            csv.append(item.str("materiel_name")).append(',').append(item.str("num")).append('\n')
        }
        val path = "order/bom/bom_$orderId.csv"
        Backend.files[path] = csv.toString()
        "${System.getProperty("api.host", "http://127.0.0.1")}/api/system/$path"
    }
}
