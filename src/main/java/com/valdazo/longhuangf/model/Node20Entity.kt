package com.valdazo.longhuangf.model

class Node20Entity
