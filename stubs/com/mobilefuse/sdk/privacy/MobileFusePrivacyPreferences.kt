// Stand-in for the MobileFuse SDK's privacy preferences (MobileFuse is not served).
package com.mobilefuse.sdk.privacy

class MobileFusePrivacyPreferences private constructor(val subjectToCoppa: Boolean) {
    class Builder {
        private var subjectToCoppa = false

        fun setSubjectToCoppa(subjectToCoppa: Boolean): Builder = apply { this.subjectToCoppa = subjectToCoppa }

        fun build() = MobileFusePrivacyPreferences(subjectToCoppa)
    }
}
