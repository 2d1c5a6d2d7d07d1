package com.valdazo.longhuangf.model

class Node51Entity
