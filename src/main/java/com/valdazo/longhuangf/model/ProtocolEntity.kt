package com.valdazo.longhuangf.model

class ProtocolEntity
