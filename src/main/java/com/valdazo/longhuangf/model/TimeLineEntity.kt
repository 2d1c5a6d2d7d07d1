package com.valdazo.longhuangf.model

class TimeLineEntity
