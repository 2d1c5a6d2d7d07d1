package com.valdazo.longhuangf.model

class ContractListItemEntity
