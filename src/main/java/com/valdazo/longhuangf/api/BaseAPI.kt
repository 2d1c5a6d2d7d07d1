package com.valdazo.longhuangf.api

/**
 * 接口基类
 */
interface BaseAPI
