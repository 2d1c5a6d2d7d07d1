package com.valdazo.longhuangf.model

class OrderDesignEntity
