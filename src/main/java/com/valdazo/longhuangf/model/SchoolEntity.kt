package com.valdazo.longhuangf.model

class SchoolEntity
