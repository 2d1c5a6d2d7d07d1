package com.valdazo.longhuangf.model

class ProductIndexBean
