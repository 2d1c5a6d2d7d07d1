/*
 * Holds a login response as nullable strings: the token, the account's identifiers and flags, and
 * a nested customer info.
 */
package com.valdazo.longhuangf.model

data class LoginEntity(
    val token: String?,
    val id: String?,
    val phone: String?,
    val agent_id: String?,
    val username: String?,
    val full_name: String?,
    val identity: String?,
    val maintain: String?,
    val super_account: String?,
    val check_show: String?,
    val is_operation: String?,
    val is_operation_formal: String?,
    val contract_num: String?,
    val sign_contract: String?,
    val customers_info: CustomersInfo?
) {
    /**
     * Carries only fadada_status, the same key name that MMKVAccount.FaDaDaStatus stores under.
     */
    data class CustomersInfo(val fadada_status: String?)
}
