package com.valdazo.longhuangf.model

class ProductItem
