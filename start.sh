#!/usr/bin/env bash
# Starts the app under Robolectric, as a phone would, with the stand-ins from stubs/: the countries
# server is stubs/countries served on this machine, the Firebase database is stubs/database.json.
set -e
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/countries >/dev/null 2>&1 &
trap 'kill $!' EXIT
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    -Dcountries.base_url=http://localhost:8765/ -Dfirebase.database=stubs/database.json
