package com.valdazo.longhuangf.model

class MessageEntity
