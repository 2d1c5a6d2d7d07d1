package com.valdazo.longhuangf.model

class DesignBomEntity
