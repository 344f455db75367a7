package com.dranonia.tormerex.entity.api.receive;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A model of config version data from remote.
 */
public final class RemoteVersionData {
    public Date date;
    public String messageForUser;
    public String minimumRequiredVersion;
    public String criticalVersion;
    public int displayCount;

    public final Date getDate() {
        return date;
    }
    public final void setDate(final Date date) {
        this.date = date;
    }

    public final String getMessageForUser() {
        return messageForUser;
    }
    public final void setMessageForUser(String messageForUser) {
        this.messageForUser = messageForUser;
    }

    public final String getMinimumRequiredVersion() {
        return minimumRequiredVersion;
    }
    public final void setMinimumRequiredVersion(String minimumRequiredVersion) {
        this.minimumRequiredVersion = minimumRequiredVersion;
    }

    public final int getDisplayCount() {
        return displayCount;
    }
    public final void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public final String getCriticalVersion() {
        return criticalVersion;
    }
    public final void setCriticalVersion(String criticalVersion) {
        this.criticalVersion = criticalVersion;
    }

    /**
     * Checks whether the critical version is newer than the current app version,
     * comparing the dot separated version numbers one by one.
     *
     * @param currentVersion currently set up app version string.
     * @return <tt>true</tt> if mandatory app update required.
     */
    public final boolean isAppUpdateMandatory(String currentVersion) {
        // A null criticalVersion always means no mandatory update. Only currentVersion is required
        // to be non-null.
        if (currentVersion == null) {
            throw new IllegalArgumentException("currentVersion");
        }
        boolean isUpdateRequired = false;
        String criticalVersionString = criticalVersion;
        if (criticalVersionString != null) {
            // Any non-numeric component, such as the "0-beta" in "2.0-beta", makes parseInt throw
            // NumberFormatException.
            List<String> criticalVersionStrings = Arrays.asList(criticalVersionString.split("\\.", -1));
            List<String> currentVersionStrings = Arrays.asList(currentVersion.split("\\.", -1));
            // Missing components count as 0, so "1.2" and "1.2.0" are equal. The loop runs up to
            // max inclusive, and at pos == max both sides are past their end and read 0, so the
            // equal branch always ends the loop there.
            for (int pos = 0, max = Math.max(criticalVersionStrings.size(), currentVersionStrings.size()); pos <= max; ++pos) {
                // get the next version number component in a series to compare with next numbers pair value
                int criticalVersionNumber = (
                        (pos < criticalVersionStrings.size()) ? Integer.parseInt(criticalVersionStrings.get(pos)) : 0
                );
                int currentVersionNumber = (
                        (pos < currentVersionStrings.size()) ? Integer.parseInt(currentVersionStrings.get(pos)) : 0
                );
                // stop iterating upon any of the numbers in series are after comparison not equal to another
                if (criticalVersionNumber < currentVersionNumber) {
                    // Example: critical "2.0.9" against current "2.1" stops at 0 < 1, and the
                    // later 9 is never looked at.
                    isUpdateRequired = false;
                    break;
                } else if (criticalVersionNumber > currentVersionNumber) {
                    // Example: critical "2.1" against current "2.0.5" stops at the second part,
                    // where 1 > 0, so an update is required.
                    isUpdateRequired = true;
                    break;
                } else {
                    // continue iterating till both numbers in series are equal
                    if (pos == max) {
                        // in case of both versions are equal to each other
                        isUpdateRequired = false;
                        break;
                    }
                }
            }
        }
        return isUpdateRequired;
    }

    @Override
    public String toString() {
        return "RemoteVersionData(date=" + date +
                ", messageForUser=" + messageForUser +
                ", minimumRequiredVersion=" + minimumRequiredVersion +
                ", criticalVersion=" + criticalVersion +
                ", displayCount=" + displayCount + ')';
    }
}
