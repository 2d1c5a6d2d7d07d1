package com.valdazo.longhuangf.model

class OrderDispatchEntity
