#!/bin/bash
# The start command: builds the program, then runs KQStartTour under Robolectric (see the README).
set -e
cd "$(dirname "$0")/.."
mvn -B -q -ntp install -DskipTests
mvn -B -q -ntp -pl app surefire:test -Dtest=KQStartTour -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
