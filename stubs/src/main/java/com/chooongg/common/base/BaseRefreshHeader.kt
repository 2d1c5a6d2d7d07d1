// Stand-in for the app framework's pull-to-refresh header (com.chooongg, not served by any
// registry): SmartRefreshLayout's classic header.
package com.chooongg.common.base

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

class BaseRefreshHeader(context: Context) : ClassicsHeader(context)
