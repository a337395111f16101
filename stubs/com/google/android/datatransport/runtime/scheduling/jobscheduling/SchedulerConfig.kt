// Stand-in for the data transport library's scheduler configuration: a type passed on.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class SchedulerConfig
