// Stand-in for Alibaba's cloud push SDK (a device/cloud service that can't run here): the push
// service only records the account bound to this device, as a device without the service would
// receive no push.
package com.alibaba.sdk.android.push.noonesdk

object PushServiceFactory {

    class CloudPushService {
        /** The account last bound, null once unbound */
        var account: String? = null
            private set

        fun bindAccount(account: String, callback: Any?) {
            this.account = account
        }

        fun unbindAccount(callback: Any?) {
            account = null
        }
    }

    private val service = CloudPushService()

    fun getCloudPushService() = service
}
