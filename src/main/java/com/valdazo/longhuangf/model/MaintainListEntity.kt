package com.valdazo.longhuangf.model

class MaintainListEntity
