package com.valdazo.longhuangf.model

/** The orders changed: the order lists reload. */
class RefreshOverviewFilter
