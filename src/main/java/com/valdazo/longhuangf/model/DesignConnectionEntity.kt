package com.valdazo.longhuangf.model

class DesignConnectionEntity
