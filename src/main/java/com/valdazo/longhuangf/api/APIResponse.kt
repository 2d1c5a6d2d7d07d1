package com.valdazo.longhuangf.api

import com.chooongg.http.ResponseData

/**
 * 接口响应
 */
class APIResponse<T> : ResponseData<T>()
