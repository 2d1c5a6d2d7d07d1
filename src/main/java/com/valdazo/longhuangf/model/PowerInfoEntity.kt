package com.valdazo.longhuangf.model

class PowerInfoEntity
