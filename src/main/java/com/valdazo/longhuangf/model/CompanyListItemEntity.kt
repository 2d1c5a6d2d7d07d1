/*
 * Declares no members; an instance of it carries no values.
 */
package com.valdazo.longhuangf.model

class CompanyListItemEntity
