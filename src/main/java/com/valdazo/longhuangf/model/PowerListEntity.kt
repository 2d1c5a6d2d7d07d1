package com.valdazo.longhuangf.model

class PowerListEntity
