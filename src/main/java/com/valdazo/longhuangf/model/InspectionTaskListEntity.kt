/*
 * Declares InspectionTaskListEntity as an empty class, with no constructor parameters, fields or
 * methods.
 */
package com.valdazo.longhuangf.model

class InspectionTaskListEntity
