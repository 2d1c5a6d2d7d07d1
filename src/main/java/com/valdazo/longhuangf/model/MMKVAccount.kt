/*
 * Stores the logged-in account's values in the MMKV instance with ID "account", one nested object
 * per key. Each object reads and writes its key through get and set. Key returns null when a value
 * is absent, while TextKey returns an empty string instead. clear wipes the whole instance at
 * once.
 */
package com.valdazo.longhuangf.model

import com.tencent.mmkv.MMKV

/**
 * 登录账户信息，退出登录时清空
 */
object MMKVAccount {

    /**
     * A getter, not a stored field, so every get or set calls MMKV.mmkvWithID("account") again to
     * obtain the instance.
     */
    private val mmkv get() = MMKV.mmkvWithID("account")

    /** A value that may be absent */
    open class Key(private val key: String) {
        fun get(): String? = mmkv.decodeString(key)
        fun set(value: String?) {
            mmkv.encode(key, value)
        }
    }

    /** A value that reads as "" when absent */
    open class TextKey(private val key: String) {
        /**
         * Mapping absence to "" means readers of Id and Phone never see null, but they also cannot
         * tell an unset value from one stored as empty.
         */
        fun get(): String = mmkv.decodeString(key) ?: ""
        fun set(value: String?) {
            mmkv.encode(key, value)
        }
    }

    object Token : Key("token")
    object Id : TextKey("id")
    object Phone : TextKey("phone")
    object AgentId : Key("agent_id")
    object UserName : Key("username")
    object RealName : Key("full_name")
    object Identity : Key("identity")
    object Maintain : Key("maintain")
    object SuperAccount : Key("super_account")
    object UserCheckShow : Key("check_show")
    object IsOperation : Key("is_operation")
    object IsOperationFormal : Key("is_operation_formal")
    object FaDaDaStatus : Key("fadada_status")
    object ContractNum : Key("contract_num")
    object SignContract : Key("sign_contract")
    object HomeOrderGroupCount : Key("home_order_group_count")
    object HomeOrderIndustryGroupCount : Key("home_order_industry_group_count")

    /**
     * clearAll removes every key of the "account" instance, including the home group counts;
     * values in MMKVCache's "cache" instance are untouched.
     */
    fun clear() = mmkv.clearAll()
}
