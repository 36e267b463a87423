"""Endpoints of the stand-in API, one module per group of jobs; server.py loads every module here."""
