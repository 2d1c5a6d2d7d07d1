// Stand-in for the com.chooongg UI framework (not served by any registry): the empty, error,
// network and searching pages of StatusLayout.
package com.chooongg.common.status

import com.chooongg.statusLayout.status.Status

class EmptyStatus : Status() {
    override val defaultMessage: CharSequence = "暂无数据"
}

class ErrorStatus : Status() {
    override val defaultMessage: CharSequence = "加载失败，点击重试"
}

class NetworkStatus : Status() {
    override val defaultMessage: CharSequence = "网络异常，点击重试"
}

class SearchingStatus : Status() {
    override val defaultMessage: CharSequence = "搜索中"
    override val isRetry = false
    override val showProgress = true
}
